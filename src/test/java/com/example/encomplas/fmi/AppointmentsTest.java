/*
 * Drives the appointment screens against the per-test API that ScreenTestBase starts, and checks
 * both what each screen shows and what the server holds afterwards. Data is seeded and read back
 * through the service interface directly. The screens are driven by tapping views found by their
 * text, and awaitResponse then waits for the progress dialog each request shows. The user field
 * ties these together: openList or signIn sets it, and stored reads that user's first appointment,
 * so it must be set before stored is called.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.encomplas.fmi.activity.AddAppointments;
import com.example.encomplas.fmi.activity.AppointmentListActivity;
import com.example.encomplas.fmi.model.AppoinmentListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppointmentsTest extends ScreenTestBase {

    /**
     * Id of the signed-in user whose appointments the seeding and read-back calls use.
     */
    private String user;

    /**
     * Signs in a student and stores one appointment through the API before the list opens, so the
     * list's first load returns it as row 0; then waits for that load to finish.
     */
    private AppointmentListActivity openList() throws Exception {
        user = signIn("ann@example.com", "student");
        service.setAppointment(user, "05/03/2027", "14 : 05", "30").execute();
        AppointmentListActivity list = Robolectric.setupActivity(AppointmentListActivity.class);
        awaitResponse();
        return list;
    }

    private static RecyclerView rows(AppointmentListActivity list) {
        return (RecyclerView) list.findViewById(R.id.rv_appointment_list);
    }

    /**
     * Reads the server's state rather than the UI; get(0) needs at least one record for the user.
     */
    private AppoinmentListModel stored() throws Exception {
        return service.getAppointmentRecords(user).execute().body().getResponse().get(0);
    }

    /**
     * Opens the edit screen the way a tap does, by building it from the intent the list started,
     * so it carries the tapped row's data. It submits the form but does not wait, which leaves
     * awaitResponse to the caller.
     */
    private static AddAppointments editTapped(AppointmentListActivity list, String amount) {
        row(rows(list), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddAppointments edit = Robolectric.buildActivity(AddAppointments.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.txt_amount)).setText(amount);
        click(edit, "Set Appointment");
        return edit;
    }

    @Test
    public void addsAnAppointmentPickedWithTheDateAndTimePickers() throws Exception {
        user = signIn("ann@example.com", "student");
        AddAppointments add = Robolectric.setupActivity(AddAppointments.class);
        click(add, "Select Date");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the stored date checked below
        // reads 05/03/2027.
        date.updateDate(2027, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(add, "Select Time");
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute 5 is expected back padded, as "14 : 05".
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs tasks the picker dialogs left queued on the main looper before the form is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.txt_amount)).setText("30");
        click(add, "Set Appointment");
        awaitResponse();

        assertEquals("Appointment requested successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals("05/03/2027", stored().getDate());
        assertEquals("14 : 05", stored().getTime());
        assertEquals("30", stored().getPaid());
    }

    @Test
    public void listsAppointmentsAndEditsTheTappedOne() throws Exception {
        AppointmentListActivity list = openList();
        // Row 0 is the seeded appointment, and its amount text is the stored 30 with a prefix in
        // front.
        assertEquals("\u00a3 30", ((TextView) row(rows(list), 0).findViewById(R.id.txt_amount)).getText().toString());
        AddAppointments edit = editTapped(list, "45");
        // Checked before awaiting the request, since the date comes from the tapped row when the
        // screen is built.
        assertEquals("05/03/2027", ((TextView) edit.findViewById(R.id.txt_date)).getText().toString());
        awaitResponse();
        assertTrue(edit.isFinishing());
        assertEquals("45", stored().getPaid());
    }

    @Test
    public void aFailedRequestClosesTheProgressDialog() throws Exception {
        AppointmentListActivity list = openList();
        // With the server stopped, both the edit below and the new appointment fail. Each
        // awaitResponse asserts that the progress dialog closes anyway, which is this test's only
        // check.
        api.stop();
        editTapped(list, "45");
        awaitResponse();
        AddAppointments add = Robolectric.setupActivity(AddAppointments.class);
        ((TextView) add.findViewById(R.id.txt_date)).setText("05/03/2027");
        ((TextView) add.findViewById(R.id.txt_time)).setText("14 : 05");
        click(add, "Set Appointment");
        awaitResponse();
    }

    @Test
    public void onlySuccessfullClosesTheEditScreen() throws Exception {
        AppointmentListActivity list = openList();
        // Deleting on the server behind the open list leaves the tapped row pointing at a record
        // that no longer exists.
        service.deleteAppointmentRecord(stored().getId()).execute();
        AddAppointments edit = editTapped(list, "45");
        awaitResponse();
        assertEquals("Appointment not found", ShadowToast.getTextOfLatestToast());
        // The failed edit leaves the screen open, unlike the successful edit in the test above.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void deletesTheRowOnlyWhenTheServerDeletedIt() throws Exception {
        AppointmentListActivity list = openList();
        int id = stored().getId();
        row(rows(list), 0).findViewById(R.id.im_app_delete).performClick();
        awaitResponse();
        assertEquals(0, rows(list).getAdapter().getItemCount());
        // After the delete, the records call reports a false status for this user.
        assertFalse(service.getAppointmentRecords(user).execute().body().isStatus());

        // A second list is opened with a fresh appointment. That appointment is deleted on the
        // server before its row is tapped, so the app's delete is refused and the row must stay.
        AppointmentListActivity stale = openList();
        service.deleteAppointmentRecord(stored().getId()).execute();
        row(rows(stale), 0).findViewById(R.id.im_app_delete).performClick();
        awaitResponse();
        assertEquals(1, rows(stale).getAdapter().getItemCount());
        assertEquals("Failed to delete record", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateThenTimeMustBeChosenBeforeAnyRequest() {
        AddAppointments add = Robolectric.setupActivity(AddAppointments.class);
        click(add, "Set Appointment");
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.txt_date)).setText("05/03/2027");
        click(add, "Set Appointment");
        assertEquals("Please select time", ShadowToast.getTextOfLatestToast());
        // No progress dialog was ever shown, so neither click started a request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
