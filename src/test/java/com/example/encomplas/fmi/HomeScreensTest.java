/*
 * Checks that each button on the two home screens starts the screen it names. Buttons are found by
 * their visible text, and each check reads the next started activity's intent. Robolectric removes
 * that intent from its queue, so consecutive checks on one home screen each see only the screen
 * their own click started.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.encomplas.fmi.activity.AdsActivity;
import com.example.encomplas.fmi.activity.AppointmentListActivity;
import com.example.encomplas.fmi.activity.DrivingTipsActivity;
import com.example.encomplas.fmi.activity.HomeScreenActivity;
import com.example.encomplas.fmi.activity.InstructorAboutUs;
import com.example.encomplas.fmi.activity.InstructorHomeScreenActivity;
import com.example.encomplas.fmi.activity.MockTestActivity;
import com.example.encomplas.fmi.activity.NotesList;
import com.example.encomplas.fmi.activity.ShowMeTellMeActivity;
import com.example.encomplas.fmi.activity.TrainingRecordListActivity;
import com.example.encomplas.fmi.activity.TrainingRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeScreensTest extends ScreenTestBase {

    /**
     * Fails inside click if no view shows the text, or at the assert if the started screen's class
     * differs.
     */
    private static void assertOpens(Activity home, String button, Class<?> screen) {
        click(home, button);
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentHomeOpensEveryFeature() {
        HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
        assertOpens(home, "Notes", NotesList.class);
        assertOpens(home, "Mock Test", MockTestActivity.class);
        assertOpens(home, "Show Me Tell Me", ShowMeTellMeActivity.class);
        assertOpens(home, "My Training Record", TrainingRecordsActivity.class);
        assertOpens(home, "Appointment Record", AppointmentListActivity.class);
        assertOpens(home, "Driving Tips", DrivingTipsActivity.class);
        assertOpens(home, "Find MI", AdsActivity.class);
    }

    @Test
    public void instructorHomeOpensAboutUsAndTrainingRecords() {
        InstructorHomeScreenActivity home = Robolectric.setupActivity(InstructorHomeScreenActivity.class);
        assertOpens(home, "About Us", InstructorAboutUs.class);
        assertOpens(home, "Training Records", TrainingRecordListActivity.class);
    }
}
