/*
 * Fetches driving tips from the server once, when the screen is created, and shows them in a
 * RecyclerView whose adapter reads mDrivingTipsList directly. Without a connection only a toast
 * appears and the list stays empty, since nothing triggers another fetch. The progress dialog is
 * dismissed in both Retrofit callbacks before anything else happens.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.DrivingTipsAdapter;
import com.example.encomplas.fmi.model.DrivingTipsModel;
import com.example.encomplas.fmi.model.DrivingTipsResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrivingTipsActivity extends AppCompatActivity {

    private DrivingTipsAdapter mDrivingTipsAdapter;
    /**
     * This list is appended to and never cleared; it is filled only by the single fetch started in
     * onCreate, so one instance does not add the same tips twice.
     */
    private ArrayList<DrivingTipsModel> mDrivingTipsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_tips);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView rvDrivingTips = (RecyclerView) findViewById(R.id.rv_driving_tips);
        rvDrivingTips.setLayoutManager(new LinearLayoutManager(this));
        mDrivingTipsAdapter = new DrivingTipsAdapter(this, mDrivingTipsList);
        rvDrivingTips.setAdapter(mDrivingTipsAdapter);
        if (NetworkUtils.isNetworkConnected(this)) {
            fetchDrivingTips();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true for every item, so unlike the other screens the superclass handler is never
     * called; only Up does anything here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void fetchDrivingTips() {
        UiUtils.showProgressDialog(this, "Fetching driving tips...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.fetchDrivingTips().enqueue(new Callback<DrivingTipsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<DrivingTipsResponseModel> call, @NonNull Response<DrivingTipsResponseModel> response) {
                UiUtils.dismissProgressDialog(DrivingTipsActivity.this);
                if (response.isSuccessful()) {
                    // Tips are appended only when status is true. A false status and a non-2xx
                    // reply both show the same toast text used when there is no connection.
                    if (response.body().isStatus()) {
                        mDrivingTipsList.addAll(response.body().getResponse());
                        mDrivingTipsAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(DrivingTipsActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DrivingTipsActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DrivingTipsResponseModel> call, @NonNull Throwable t) {
                // Shows the throwable's getMessage, whereas the other screens here use
                // getLocalizedMessage.
                UiUtils.dismissProgressDialog(DrivingTipsActivity.this);
                Toast.makeText(DrivingTipsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
