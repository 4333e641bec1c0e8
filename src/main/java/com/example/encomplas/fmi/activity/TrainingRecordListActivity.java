/*
 * Shows the user's training records in a list that is fetched once, when the screen is created, if
 * a network is found. onCreate sets up the RecyclerView over mListOfTrainingModel and then calls
 * getTrainingRecords. That method fills the list from the server and notifies the adapter. A false
 * status, an HTTP error or a failed call shows a toast and leaves the list as it was.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.TrainingRecordListAdapter;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.TrainingRecordModel;
import com.example.encomplas.fmi.model.TrainingRecordResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingRecordListActivity extends AppCompatActivity {

    /**
     * Filled in place with clear then addAll, so the object passed to the adapter in onCreate is
     * never replaced.
     */
    private ArrayList<TrainingRecordModel> mListOfTrainingModel = new ArrayList<>();
    private TrainingRecordListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_record_list);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_training_record_list);

        mAdapter = new TrainingRecordListAdapter(mListOfTrainingModel, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);

        // The fetch happens only here in onCreate, so returning to this screen does not reload it.
        // Offline, the list stays empty and a toast explains why.
        if (NetworkUtils.isNetworkConnected(this)) {
            getTrainingRecords();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the records for the stored user id; for an instructor these are all students'.
     */
    private void getTrainingRecords() {
        UiUtils.showProgressDialog(this, "Fetching Data...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        // The user id is read through a new SharedPreferenceHelper on each call instead of a
        // field.
        service.getTrainingRecords(new SharedPreferenceHelper(this).getUserId())
                .enqueue(new Callback<TrainingRecordResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<TrainingRecordResponseModel> call,
                                           @NonNull Response<TrainingRecordResponseModel> response) {
                        UiUtils.dismissProgressDialog(TrainingRecordListActivity.this);
                        // A successful HTTP response with a false status and a non-successful
                        // response both lead to the same "No records found" toast, so the two
                        // cases look alike on screen.
                        if (response.isSuccessful() && response.body().isStatus()) {
                            mListOfTrainingModel.clear();
                            mListOfTrainingModel.addAll(response.body().getResponse());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(TrainingRecordListActivity.this, "No records found...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TrainingRecordResponseModel> call, @NonNull Throwable t) {
                        // The dialog is closed before the message so it does not stay up after a
                        // network or parsing failure.
                        UiUtils.dismissProgressDialog(TrainingRecordListActivity.this);
                        Toast.makeText(TrainingRecordListActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
