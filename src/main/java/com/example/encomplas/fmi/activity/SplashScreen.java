package com.example.encomplas.fmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;

/**
 * Shows the splash for a fixed delay, then routes the user by stored user id and role.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds, so 3 seconds.
     */
    private static final long SPLASH_TIME_OUT = 3000;
    private SharedPreferenceHelper mSharePreferenceHelper;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        mSharePreferenceHelper = new SharedPreferenceHelper(this);
        // Runs on the main thread after the delay. A null or empty user id means no login, so the
        // user is sent to the role choice. Otherwise the stored role picks the home screen.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                if (TextUtils.isEmpty(mSharePreferenceHelper.getUserId())) {
                    // start the role choice, which leads on to LoginActivity
                    Intent i = new Intent(SplashScreen.this, FirstScreenAcivity.class);
                    startActivity(i);

                } else {
                    // switch student and instructor
                    Intent i;
                    if (mSharePreferenceHelper.getUserRole().equals(getString(R.string.student))) {
                        i = new Intent(SplashScreen.this, HomeScreenActivity.class);
                    } else {
                        i = new Intent(SplashScreen.this, InstructorHomeScreenActivity.class);
                    }
                    startActivity(i);
                }
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();


            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A splash closed during the delay, by Back for example, routes nowhere.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
