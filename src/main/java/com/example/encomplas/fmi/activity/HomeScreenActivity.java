/*
 * Acts as the menu hub: each click handler opens one feature screen with a plain intent and leaves
 * this screen on the back stack. No extras are passed on, and AppointmentListActivity, for
 * example, reads the user id from shared preferences instead.
 */
package com.example.encomplas.fmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.encomplas.fmi.R;

public class HomeScreenActivity extends AppCompatActivity {

    /**
     * Read from the "userId" extra in onCreate; none of the click handlers shown here use it or
     * pass it on.
     */
    String mUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sceen);
        mUserId = getIntent().getStringExtra("userId");
    }

    public void onNotesClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, NotesList.class);
        startActivity(intent);
    }

    public void onMockTestClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, MockTestActivity.class);
        startActivity(intent);
    }

    public void onShowMeTellMeClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, ShowMeTellMeActivity.class);
        startActivity(intent);
    }

    public void onMyTrainingRecordClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, TrainingRecordsActivity.class);
        startActivity(intent);
    }

    public void onAppointmentRecordClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, AppointmentListActivity.class);
        startActivity(intent);
    }

    public void onDrivingTipsClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, DrivingTipsActivity.class);
        startActivity(intent);
    }

    public void onFindMIClickListener(View view) {
        Intent intent = new Intent(HomeScreenActivity.this, AdsActivity.class);
        startActivity(intent);
    }
}
