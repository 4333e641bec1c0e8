/*
 * Checks the typed credentials locally, sends them to the API without blocking, and on a positive
 * answer saves the user in SharedPreferenceHelper before moving to a home screen. onLoginClicked
 * admits a request only with both fields filled and a network up, and loginUser wraps the call in
 * the shared progress dialog. Both callback paths dismiss the dialog before anything else. The
 * role read in onCreate picks the next screen: only a value equal to the student string resource
 * leads to HomeScreenActivity, and every other value, null included, leads to
 * InstructorHomeScreenActivity.
 */
package com.example.encomplas.fmi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.LoginResponseModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with email and password, stores the user and opens the home screen of the role that
 * FirstScreenAcivity passed as the "role" extra.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText mEtEmail, mEtPassword;
    private SharedPreferenceHelper mHelper;
    private String mRole;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mHelper = new SharedPreferenceHelper(this);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        // Read once here and compared only after a successful login; an intent without this extra
        // yields null.
        mRole = getIntent().getStringExtra("role");
    }

    public void onLoginClicked(View view) {
        // Only the email is trimmed, so leading or trailing spaces in the password are sent as
        // typed.
        String email = mEtEmail.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // The checks run in order and stop at the first failure, so an empty email is reported
        // even when the password is also empty.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "Please enter email", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkConnected(this)) {
            loginUser(email, password);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void loginUser(String email, String password) {
        // showProgressDialog first dismisses any dialog it is already holding, so a second tap
        // replaces the first dialog rather than stacking another.
        UiUtils.showProgressDialog(this, "Logging in...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        // enqueue runs the request in the background, and Retrofit delivers these callbacks on the
        // Android main thread, so the UI calls inside them need no extra handoff.
        service.loginUser(email, password).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponseModel> call, @NonNull Response<LoginResponseModel> response) {
                UiUtils.dismissProgressDialog(LoginActivity.this);
                if (response.isSuccessful()) {
                    LoginResponseModel loginResponseModel = response.body();
                    // A 2xx reply can still refuse the login; status false carries the server's
                    // reason in message.
                    if (loginResponseModel.isStatus()) {
                        mHelper.setUserId(loginResponseModel.getId());
                        mHelper.setUserFirstName(loginResponseModel.getFirst_name());
                        mHelper.setUserLastName(loginResponseModel.getLast_name());
                        mHelper.setUserEmail(loginResponseModel.getEmail());
                        Intent intent;
                        // The resource string goes first in equals, so a null role never throws
                        // and simply falls to the instructor branch.
                        if (getString(R.string.student).equals(mRole)) {
                            intent = new Intent(LoginActivity.this, HomeScreenActivity.class);
                            // Only the student screen gets the id as an extra; both roles can also
                            // read it back from the preferences written above.
                            intent.putExtra("userId", loginResponseModel.getId());
                        } else {
                            intent = new Intent(LoginActivity.this, InstructorHomeScreenActivity.class);
                        }
                        startActivity(intent);
                        // Finishing removes this screen, so Back from the home screen does not
                        // return to the login form.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, loginResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For a non-2xx reply the toast shows Retrofit's HTTP status message, not a
                    // body message.
                    Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponseModel> call, @NonNull Throwable t) {
                // Reached on network errors or an unreadable body; the dialog goes away before the
                // error toast.
                UiUtils.dismissProgressDialog(LoginActivity.this);
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
