/*
 * Drives the role choice and login screens. The role reaches the login screen as the "role" extra
 * of its intent, the same way the first screen passes it. login fills the email and password
 * fields and taps Login without waiting, so tests that expect a request call awaitResponse next.
 * Users are registered through the API beforehand. Outcomes are checked through the next started
 * activity, the values kept in SharedPreferenceHelper and the toast text.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.encomplas.fmi.activity.FirstScreenAcivity;
import com.example.encomplas.fmi.activity.HomeScreenActivity;
import com.example.encomplas.fmi.activity.InstructorHomeScreenActivity;
import com.example.encomplas.fmi.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScreenTestBase {

    /**
     * Builds a new login screen with the role extra and submits the given credentials.
     */
    private LoginActivity login(String role, String email, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("role", role);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity, "Login");
        return activity;
    }

    @Test
    public void roleChoiceOpensLoginWithThatRole() {
        FirstScreenAcivity first = Robolectric.setupActivity(FirstScreenAcivity.class);
        click(first, "Driving School");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("instructor", next.getStringExtra("role"));
        // The role is kept in preferences as well as passed in the intent.
        assertEquals("instructor", prefs.getUserRole());
        assertTrue(first.isFinishing());
    }

    @Test
    public void studentLoginStoresTheUserAndOpensTheStudentHome() throws Exception {
        service.registerUser("Ann", "Lee", "ann@example.com", "secret", "student").execute();
        LoginActivity activity = login("student", "ann@example.com", "secret");
        awaitResponse();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        // The id handed to the home screen equals the one login stored in preferences.
        assertEquals(prefs.getUserId(), next.getStringExtra("userId"));
        assertEquals("Ann", prefs.getUserFirstName());
        assertEquals("Lee", prefs.getUserLastName());
        assertEquals("ann@example.com", prefs.getUserEmail());
        assertTrue(activity.isFinishing());
        // request() only builds the HTTP request without sending it. Its URL must not contain the
        // password, so the password is not sent as a query parameter.
        assertFalse(service.loginUser("ann@example.com", "secret").request().url().toString().contains("secret"));
    }

    @Test
    public void drivingSchoolLoginOpensTheInstructorHome() throws Exception {
        service.registerUser("Sam", "Hill", "school@example.com", "secret", "instructor").execute();
        LoginActivity activity = login("instructor", "school@example.com", "secret");
        awaitResponse();
        assertEquals(InstructorHomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoginShowsTheServerMessage() throws Exception {
        service.registerUser("Ann", "Lee", "ann@example.com", "secret", "student").execute();
        LoginActivity activity = login("student", "ann@example.com", "wrong");
        awaitResponse();
        // The toast shows the message text the server answered with.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A failed login stores no user id.
        assertNull(prefs.getUserId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        // Each call builds a fresh login screen, so the second call, with an email filled in,
        // reaches the password check.
        login("student", "", "secret");
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        login("student", "ann@example.com", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        // No progress dialog was shown, so neither attempt reached the server.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
