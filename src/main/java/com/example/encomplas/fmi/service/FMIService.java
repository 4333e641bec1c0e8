package com.example.encomplas.fmi.service;

import com.example.encomplas.fmi.core.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the API. Constants.BASE_URL is read on every call, so the base
 * in force when a request starts is the one used.
 */
public class FMIService {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
