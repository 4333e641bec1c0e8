/*
 * Checks the two instructor screens that read from and write to the API. About Us is seeded,
 * opened, edited and saved, and the server's copy is read back. The training record list is seeded
 * with two students' records before an instructor signs in.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.encomplas.fmi.activity.InstructorAboutUs;
import com.example.encomplas.fmi.activity.TrainingRecordListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class InstructorScreensTest extends ScreenTestBase {

    @Test
    public void aboutUsLoadsTheStoredTextAndSavesTheEditedOne() throws Exception {
        String school = signIn("school@example.com", "instructor");
        service.addOrUpdateAboutUs(school, "Lessons every day").execute();
        InstructorAboutUs activity = Robolectric.setupActivity(InstructorAboutUs.class);
        awaitResponse();
        EditText about = (EditText) activity.findViewById(R.id.et_instructor_about_us);
        assertEquals("Lessons every day", about.getText().toString());
        about.setText("Weekend lessons too");
        shadowOf(activity).clickMenuItem(R.id.save);
        awaitResponse();
        // The saved text is read back from the server, not from the screen.
        assertEquals("Weekend lessons too", service.fetchAboutUs(school).execute().body().getMessage());
    }

    @Test
    public void trainingRecordListShowsEveryStudentsRecord() throws Exception {
        // Each student record holds only the user_id, which is enough for it to appear in the
        // list.
        for (String email : new String[]{"ann@example.com", "ben@example.com"}) {
            String student = signIn(email, "student");
            service.saveTrainingRecordData(Collections.singletonMap("user_id", student)).execute();
        }
        // signIn stores each id in prefs, so after the loop this is the second student's id.
        String ben = prefs.getUserId();
        signIn("school@example.com", "instructor");
        TrainingRecordListActivity activity = Robolectric.setupActivity(TrainingRecordListActivity.class);
        awaitResponse();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_training_record_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second student's record, and the row view itself is the TextView.
        assertEquals("Student " + ben, ((TextView) row(list, 1)).getText().toString());
    }
}
