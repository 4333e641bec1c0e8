/*
 * Checks where the splash screen routes once its delay passes: with no stored user, and with a
 * stored student or instructor.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.encomplas.fmi.activity.FirstScreenAcivity;
import com.example.encomplas.fmi.activity.HomeScreenActivity;
import com.example.encomplas.fmi.activity.InstructorHomeScreenActivity;
import com.example.encomplas.fmi.activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashScreenTest extends ScreenTestBase {

    /**
     * Builds a new splash each time, so it reads the preferences as they are now. It then advances
     * the main looper clock by three seconds so the delayed start runs.
     */
    private String routeAfterDelay() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByStoredUserAndRole() {
        assertEquals(FirstScreenAcivity.class.getName(), routeAfterDelay());
        // Once a user id is stored, the stored role decides which home screen opens.
        prefs.setUserId("7");
        prefs.setUserRole("student");
        assertEquals(HomeScreenActivity.class.getName(), routeAfterDelay());
        prefs.setUserRole("instructor");
        assertEquals(InstructorHomeScreenActivity.class.getName(), routeAfterDelay());
    }
}
