/*
 * Both requests are keyed by the user id from SharedPreferenceHelper and use the single EditText
 * as their only view. Each one shows a progress dialog and dismisses it in both Retrofit callbacks
 * before reporting anything.
 */
package com.example.encomplas.fmi.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.GeneralResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the instructor's about-us text for the user id stored in shared preferences, and saves
 * the edited text from the Save menu item. The fetch runs only when the screen is created and a
 * connection exists.
 */
public class InstructorAboutUs extends AppCompatActivity {

    /**
     * Filled by the fetch and read as-is by the save, so whatever it holds when Save is tapped is
     * sent as the new text.
     */
    private EditText mEtAboutUs;
    private SharedPreferenceHelper mHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_about_us);
        mHelper = new SharedPreferenceHelper(this);
        mEtAboutUs = (EditText) findViewById(R.id.et_instructor_about_us);
        if (NetworkUtils.isNetworkConnected(this)) {
            getInstructorAboutUs();
        } else {
            Toast.makeText(this, "No internet connection!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The text arrives in the message field of a GeneralResponseModel and replaces the field only
     * when status is true. A false status or a non-2xx reply leaves the field as it was, with no
     * message shown.
     */
    private void getInstructorAboutUs() {
        UiUtils.showProgressDialog(this, "Getting data...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.fetchAboutUs(mHelper.getUserId()).enqueue(new Callback<GeneralResponseModel>() {
            @Override
            public void onResponse(Call<GeneralResponseModel> call, Response<GeneralResponseModel> response) {
                UiUtils.dismissProgressDialog(InstructorAboutUs.this);
                if (response.isSuccessful()) {
                    if(response.body().isStatus()) {
                        mEtAboutUs.setText(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponseModel> call, Throwable t) {
                UiUtils.dismissProgressDialog(InstructorAboutUs.this);
                Toast.makeText(InstructorAboutUs.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The reply is read as a raw ResponseBody, so success depends only on the HTTP status code and
     * the body is never parsed. A 2xx reply shows "Saved", and any other reply shows the HTTP
     * reason phrase.
     */
    private void saveInstructorAboutUs() {
        UiUtils.showProgressDialog(this, "Saving data...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.addOrUpdateAboutUs(mHelper.getUserId(), mEtAboutUs.getText().toString())
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                UiUtils.dismissProgressDialog(InstructorAboutUs.this);
                if (response.isSuccessful()) {
                    Toast.makeText(InstructorAboutUs.this, "Saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(InstructorAboutUs.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UiUtils.dismissProgressDialog(InstructorAboutUs.this);
                Toast.makeText(InstructorAboutUs.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the notes screen's menu resource; its save item is the only one this screen acts
        // on.
        getMenuInflater().inflate(R.menu.menu_notes, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here, and it checks connectivity first; every item still
        // falls through to the superclass handler.
        if (item.getItemId() == R.id.save) {
            if (NetworkUtils.isNetworkConnected(this)) {
                saveInstructorAboutUs();
            } else {
                Toast.makeText(this, "No internet connection!!", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
