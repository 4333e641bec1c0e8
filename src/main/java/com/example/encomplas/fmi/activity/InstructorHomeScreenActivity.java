/*
 * Shows the instructor menu layout and turns two taps into startActivity calls, one for the
 * about-us screen and one for the training record list, without finishing this activity.
 */
package com.example.encomplas.fmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.encomplas.fmi.R;

/**
 * Menu hub of a driving school. Each handler opens one screen and keeps this one beneath it.
 */
public class InstructorHomeScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_home_screen);
    }

    /**
     * The unused View parameter and the public void form are what an android:onClick layout
     * attribute needs to call this method.
     */
    public void onAboutUsClickListener(View view) {
        Intent intent = new Intent(InstructorHomeScreenActivity.this, InstructorAboutUs.class);
        startActivity(intent);
    }

    /**
     * Back from the record list returns here, because this activity stays on the stack.
     */
    public void onTrainingRecordsClickListener(View view) {
        Intent intent = new Intent(InstructorHomeScreenActivity.this, TrainingRecordListActivity.class);
        startActivity(intent);
    }
}
