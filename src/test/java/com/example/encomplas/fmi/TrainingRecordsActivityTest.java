/*
 * Checks that training record ticks are saved to and loaded from the API. Each skill is a group of
 * the expandable list with one child row of checkboxes. options builds that row straight from the
 * adapter, so its checkboxes show the state the adapter holds at that moment. Ticks are made by
 * clicking those checkboxes and saved from the menu, then read back both from the server and by
 * opening the screen again.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.example.encomplas.fmi.activity.TrainingRecordsActivity;
import com.example.encomplas.fmi.model.TrainingRecordModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class TrainingRecordsActivityTest extends ScreenTestBase {

    private String user;

    /**
     * Opens the screen and waits for the load request it starts.
     */
    private static TrainingRecordsActivity open() throws Exception {
        TrainingRecordsActivity activity = Robolectric.setupActivity(TrainingRecordsActivity.class);
        awaitResponse();
        return activity;
    }

    /** The options row of a skill, as its group shows it when expanded. */
    private static View options(TrainingRecordsActivity activity, int skill) {
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.rv_training_records);
        return list.getExpandableListAdapter().getChildView(skill, 0, true, null, list);
    }

    private static CheckBox option(View options, int id) {
        return (CheckBox) options.findViewById(id);
    }

    /**
     * The test fails unless saving closes the screen.
     */
    private static void save(TrainingRecordsActivity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.save);
        awaitResponse();
        assertTrue(activity.isFinishing());
    }

    private TrainingRecordModel stored() throws Exception {
        return service.getTrainingRecords(user).execute().body().getResponse().get(0);
    }

    /**
     * Stores a record for the user with only the Controls skill set, before the screen is opened.
     */
    private void storeControlsIndependent() throws Exception {
        Map<String, String> record = new HashMap<>();
        record.put("user_id", user);
        record.put("Controls", "Independent");
        service.saveTrainingRecordData(record).execute();
    }

    @Test
    public void tickedOptionsAreSavedAndLoadedBack() throws Exception {
        user = signIn("ann@example.com", "student");
        TrainingRecordsActivity activity = open();
        View cockpitDrill = options(activity, 0);
        option(cockpitDrill, R.id.cbIntroduced).performClick();
        option(cockpitDrill, R.id.cbPrompted).performClick();
        option(cockpitDrill, R.id.cbIndependent).performClick();
        // Clicking Independent a second time unticks it, so skill 0 is saved as the two remaining
        // ticks joined by a comma: "Introduced,Prompted".
        option(cockpitDrill, R.id.cbIndependent).performClick();
        // Group 24 is used, so the screen must have at least 25 skills.
        option(options(activity, 24), R.id.cbTestReady).performClick();
        save(activity);
        assertEquals("Introduced,Prompted", stored().getCockpit_drill());

        TrainingRecordsActivity reopened = open();
        View loaded = options(reopened, 0);
        assertTrue(option(loaded, R.id.cbIntroduced).isChecked());
        assertTrue(option(loaded, R.id.cbPrompted).isChecked());
        assertFalse(option(loaded, R.id.cbIndependent).isChecked());
        assertTrue(option(options(reopened, 24), R.id.cbTestReady).isChecked());
        // Skill 1 was never ticked, which shows each tick stays with its own skill.
        assertFalse(option(options(reopened, 1), R.id.cbTestReady).isChecked());
    }

    @Test
    public void updatesALoadedRecordAndSavesWhenNoneWasLoaded() throws Exception {
        user = signIn("ann@example.com", "student");
        storeControlsIndependent();
        TrainingRecordsActivity updated = open();
        option(options(updated, 0), R.id.cbIntroduced).performClick();
        save(updated);
        // The loaded Controls value survives the save, so the save updated the loaded record
        // instead of replacing it with only the new tick.
        assertEquals("Independent", stored().getControls());
        assertEquals("Introduced", stored().getCockpit_drill());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen is opened without awaiting any load, and its save
        // still reaches the local server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TrainingRecordsActivity offline = Robolectric.setupActivity(TrainingRecordsActivity.class);
        save(offline);
        // The record read back has neither field, so the earlier values were not carried into this
        // save.
        assertNull(stored().getControls());
        assertNull(stored().getCockpit_drill());
    }
}
