/*
 * Lets a user create a new appointment or edit an existing one by picking a date and a time in
 * dialogs and typing an amount, then sends it to the server with Retrofit. When the launching
 * intent carries an "appoinmentModel" parcelable, onCreate prefills the fields and sets
 * updateAppoinmentRecord. That flag later routes the submit button to the update call instead of
 * the create call. The date and time dialogs both write into the shared myCalendar and render it
 * into the two text views, and that label text is what gets sent. Each network call shows a
 * progress dialog, dismisses it in both callbacks, and closes the screen only on one exact success
 * message.
 */
package com.example.encomplas.fmi.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.encomplas.fmi.R;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.model.AddAppointmentModel;
import com.example.encomplas.fmi.model.AppoinmentListModel;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;
import com.example.encomplas.fmi.utils.NetworkUtils;
import com.example.encomplas.fmi.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAppointments extends AppCompatActivity {

    /**
     * Holds the picked date and time. It starts at the current moment in onCreate and is never set
     * from an edited record's text, so the date dialog opens on the current date until the user
     * picks one.
     */
    private Calendar myCalendar;
    private TextView mTxtDate, mTxtTime;
    private EditText amount;
    private SharedPreferenceHelper mHelper;
    private AppoinmentListModel appoinmentListModel;
    /**
     * True only when a record was passed in through the intent; onSetAppointmentClicked reads it
     * to choose update over create.
     */
    private boolean updateAppoinmentRecord = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_appointment);

        mHelper = new SharedPreferenceHelper(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        myCalendar = Calendar.getInstance();
        mTxtDate = (TextView) findViewById(R.id.txt_date);
        mTxtTime = (TextView) findViewById(R.id.txt_time);
        amount = (EditText) findViewById(R.id.txt_amount);

        // The key must match the extra that AppointmentListActivity puts when a row is tapped. For
        // a new appointment the extra is absent, getParcelableExtra returns null, and the screen
        // stays in create mode with empty fields.
        appoinmentListModel = getIntent().getParcelableExtra("appoinmentModel");
        if (appoinmentListModel != null) {
            updateAppoinmentRecord = true;
            mTxtDate.setText(appoinmentListModel.getDate());
            mTxtTime.setText(appoinmentListModel.getTime());
            // The paid amount is copied only when it is non-empty; otherwise the amount field is
            // left untouched.
            if (!TextUtils.isEmpty(appoinmentListModel.getPaid())) {
                amount.setText(appoinmentListModel.getPaid());
            }
        }
    }

    /**
     * Date callback: it writes the picked year, month and day into myCalendar and keeps any hour
     * and minute already set there, then refreshes the date label. monthOfYear is zero-based just
     * like Calendar.MONTH, so it is stored without adjustment.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Opens the date dialog preset to myCalendar's current year, month and day, with the listener
     * above as its callback.
     */
    public void onSelectDateClicked(View view) {
        new DatePickerDialog(AddAppointments.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onSelectTimeClicked(View view) {
        // The time dialog starts at the device's current time rather than the time stored in
        // myCalendar, so reopening it does not show the previous choice.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(AddAppointments.this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute go into the same myCalendar as the date. The label then shows
                // them on a 24-hour clock with spaces around the colon, so 9:05 PM becomes "21 :
                // 05", and that exact text is what the server receives.
                myCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                myCalendar.set(Calendar.MINUTE, selectedMinute);
                String myFormat = "HH : mm";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
                mTxtTime.setText(sdf.format(myCalendar.getTime()));
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Formats the calendar's date as two-digit day, two-digit month and four-digit year with a UK
     * locale. For example, day 7 of the third month shows as "07/03/" followed by the year, and
     * this string is sent as the date.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
        mTxtDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Checks run in order: date, then time, then connectivity. Each failed check shows its own
     * toast and sends nothing, and the amount field is never checked before submitting.
     */
    public void onSetAppointmentClicked(View view) {
        if (TextUtils.isEmpty(mTxtDate.getText().toString())) {
            Toast.makeText(this, "Please select date", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mTxtTime.getText().toString())) {
            Toast.makeText(this, "Please select time", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkConnected(this)) {
            if (!updateAppoinmentRecord) {
                setAppointment();
            } else {
                updateAppoinmentRecords();
            }
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edit path: it sends the id from the passed-in model together with the current date, time and
     * amount text. It is reached only when updateAppoinmentRecord is true, which means
     * appoinmentListModel is non-null.
     */
    private void updateAppoinmentRecords() {
        UiUtils.showProgressDialog(this, "Updating appointment...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.updateAppointment(
                appoinmentListModel.getId(),
                mTxtDate.getText().toString(),
                mTxtTime.getText().toString(),
                amount.getText().toString())
                .enqueue(new Callback<AddAppointmentModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AddAppointmentModel> call, @NonNull Response<AddAppointmentModel> response) {
                        // The dialog is dismissed before the result is inspected, so it is closed
                        // on every reply; a non-2xx reply then shows nothing further.
                        UiUtils.dismissProgressDialog(AddAppointments.this);
                        if (response.isSuccessful()) {
                            AddAppointmentModel addAppointmentModel = response.body();
                            // Only the exact message text "successfull" counts as success and
                            // closes the screen. Any other message is shown in a toast and the
                            // form stays open, keeping the user's input.
                            if (addAppointmentModel.getMessage().equals("successfull")) {
                                Toast.makeText(AddAppointments.this, "Appointment requested successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(AddAppointments.this, addAppointmentModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddAppointmentModel> call, @NonNull Throwable t) {
                        UiUtils.dismissProgressDialog(AddAppointments.this);
                        // Network or parsing failures leave the form open and show the throwable's
                        // localized message.
                        t.printStackTrace();
                        Toast.makeText(AddAppointments.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Create path: it sends the user id stored in shared preferences instead of a record id, and
     * otherwise handles the reply the same way as updateAppoinmentRecords.
     */
    private void setAppointment() {
        UiUtils.showProgressDialog(this, "Adding appointment...");
        FMIServiceInterface service = FMIService.getClient().create(FMIServiceInterface.class);
        service.setAppointment(
                mHelper.getUserId(),
                mTxtDate.getText().toString(),
                mTxtTime.getText().toString(),
                amount.getText().toString())
                .enqueue(new Callback<AddAppointmentModel>() {
                    @Override
                    public void onResponse(@NonNull Call<AddAppointmentModel> call,
                                           @NonNull Response<AddAppointmentModel> response) {
                        UiUtils.dismissProgressDialog(AddAppointments.this);
                        if (response.isSuccessful()) {
                            AddAppointmentModel addAppointmentModel = response.body();
                            if (addAppointmentModel.getMessage().equals("successfull")) {
                                Toast.makeText(AddAppointments.this, "Appointment requested successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(AddAppointments.this, addAppointmentModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddAppointmentModel> call, @NonNull Throwable t) {
                        UiUtils.dismissProgressDialog(AddAppointments.this);
                        t.printStackTrace();
                        Toast.makeText(AddAppointments.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The Up arrow closes this screen, returning to whichever screen started it; every item still
     * falls through to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
