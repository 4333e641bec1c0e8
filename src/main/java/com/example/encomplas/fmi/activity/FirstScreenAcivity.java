/*
 * Asks the user to pick the instructor or the student role. The choice is stored in shared
 * preferences and also passed to LoginActivity as the "role" extra. Each button finishes this
 * screen after starting login, so pressing back from login does not return here.
 */
package com.example.encomplas.fmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;

public class FirstScreenAcivity extends AppCompatActivity {

    private SharedPreferenceHelper mHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        mHelper = new SharedPreferenceHelper(this);
    }

    public void onDrivingSchoolClicked(View view) {
        // Stores the same string resource that goes into the extra, so the saved role and the
        // intent extra always match.
        mHelper.setUserRole(getString(R.string.txt_instructor));
        Intent intent = new Intent(FirstScreenAcivity.this, LoginActivity.class);
        intent.putExtra("role", getString(R.string.txt_instructor));
        startActivity(intent);
        finish();
    }

    public void onStudentClicked(View view) {
        mHelper.setUserRole(getString(R.string.student));
        Intent intent = new Intent(FirstScreenAcivity.this, LoginActivity.class);
        intent.putExtra("role", getResources().getString(R.string.student));
        startActivity(intent);
        finish();
    }
}
