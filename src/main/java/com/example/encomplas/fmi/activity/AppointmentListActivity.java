/*
 * Shows the signed-in user's appointments in a RecyclerView whose adapter reads one list owned by
 * this activity. The list is reloaded from the server in onResume whenever a connection exists, so
 * coming back from AddAppointments after a create or an edit shows fresh data. Tapping a row opens
 * AddAppointments with that record for editing, and the menu's add item opens it empty. The delete
 * button removes the record on the server first and then from the list.
 */
package com.example.encomplas.fmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.adapters.AppoinmentListAdapter;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.AppoinmentListModel;
import com.example.encomplas.fmi.model.AppointmentResponseModel;
import com.example.encomplas.fmi.model.GeneralResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentListActivity extends AppCompatActivity {

    private AppoinmentListAdapter mAdapter;
    private SharedPreferenceHelper mSharedPreferenceHelper;
    /**
     * Position of the row whose delete request is in flight, kept here because the Retrofit
     * callback gets only the response. A second delete tapped before the first reply arrives
     * overwrites it.
     */
    private int mPositionToDelete;
    /**
     * Passed to the adapter by reference, so changing it and calling notifyDataSetChanged updates
     * the screen. It must stay the same instance, which is why refreshes clear and refill it
     * rather than replace it.
     */
    private ArrayList<AppoinmentListModel> mListOfAppoinment = new ArrayList<>();
    private AppoinmentListAdapter.OnListItemClick mOnListItemClickListener = new AppoinmentListAdapter.OnListItemClick() {
        @Override
        public void onRecordClickListener(AppoinmentListModel appoinmentListModel) {
            Intent intent = new Intent(AppointmentListActivity.this, AddAppointments.class);
            // Puts the model under the key that AddAppointments reads to switch into edit mode.
            intent.putExtra("appoinmentModel", appoinmentListModel);
            startActivity(intent);
        }

        @Override
        public void onRecordDeleteClickListener(int recordId, int position) {
            // Connectivity is checked before the position is stored, so an offline tap leaves
            // mPositionToDelete and the list unchanged.
            if (NetworkUtils.isNetworkConnected(AppointmentListActivity.this)) {
                mPositionToDelete = position;
                deleteRecord(recordId);
            } else {
                Toast.makeText(AppointmentListActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The stored position is removed from the list only when the server reports status true. For
     * example, deleting position 2 of 5 rows leaves 4 rows, and the rows after it move up by one.
     */
    private void deleteRecord(int recordId) {
        UiUtils.showProgressDialog(this, "Deleting record...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.deleteAppointmentRecord(recordId).enqueue(new Callback<GeneralResponseModel>() {
            @Override
            public void onResponse(Call<GeneralResponseModel> call, Response<GeneralResponseModel> response) {
                UiUtils.dismissProgressDialog(AppointmentListActivity.this);
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        mListOfAppoinment.remove(mPositionToDelete);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(AppointmentListActivity.this, "Failed to delete record", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AppointmentListActivity.this, "Failed to delete record", Toast.LENGTH_SHORT).show();
                }
            }

            // Transport failures only dismiss the dialog; the row stays and no message is shown.
            @Override
            public void onFailure(Call<GeneralResponseModel> call, Throwable t) {
                UiUtils.dismissProgressDialog(AppointmentListActivity.this);
            }
        });
    }

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_appointment);
        mSharedPreferenceHelper = new SharedPreferenceHelper(this);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        setUpRecyclerView();
    }

    /**
     * The adapter is created once, over the still-empty shared list; the fetch in onResume fills
     * that list later.
     */
    private void setUpRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_appointment_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AppoinmentListAdapter(this, mListOfAppoinment, mOnListItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A true status replaces the whole list with the server's records. A false status keeps the
     * previous rows and shows a toast, and a non-2xx reply only dismisses the dialog.
     */
    private void getAppoinmentRecords() {
        UiUtils.showProgressDialog(this, "Fetching appointments...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.getAppointmentRecords(mSharedPreferenceHelper.getUserId())
                .enqueue(new Callback<AppointmentResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AppointmentResponseModel> call,
                                           @NonNull Response<AppointmentResponseModel> response) {
                        UiUtils.dismissProgressDialog(AppointmentListActivity.this);
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                mListOfAppoinment.clear();
                                mListOfAppoinment.addAll(response.body().getResponse());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(AppointmentListActivity.this, "No records found...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AppointmentResponseModel> call, @NonNull Throwable t) {
                        UiUtils.dismissProgressDialog(AppointmentListActivity.this);
                        Toast.makeText(AppointmentListActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notes_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_notes:
                Intent intent = new Intent(this, AddAppointments.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on first start and on every return to this screen. With no connection nothing is
     * fetched and no message appears, so the list keeps whatever it held before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkConnected(this)) {
            getAppoinmentRecords();
        }
    }
}
