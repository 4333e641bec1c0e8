/*
 * Checks the read-only content screens by fetching each screen's expected data straight from the
 * API, then opening the screen, waiting for its own load and comparing its groups or rows with
 * that data. The mock test screen instead reads PDF files from the app's files folder. The
 * find-instructor screen loads a fixed URL in a WebView, and neither of these two waits for the
 * API.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.encomplas.fmi.activity.AdsActivity;
import com.example.encomplas.fmi.activity.DrivingTipsActivity;
import com.example.encomplas.fmi.activity.MockTestActivity;
import com.example.encomplas.fmi.activity.ShowMeTellMeActivity;
import com.example.encomplas.fmi.core.Constants;
import com.example.encomplas.fmi.model.DrivingTipsModel;
import com.example.encomplas.fmi.model.SMTMResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class ContentScreensTest extends ScreenTestBase {

    /**
     * Text of the TextView with this id inside a row or group view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showMeTellMeQuestionsExpandToTheirAnswers() throws Exception {
        List<SMTMResponse> questions = service.getQuestionsAndAnswers().execute().body().getmListQuesAns();
        ShowMeTellMeActivity activity = Robolectric.setupActivity(ShowMeTellMeActivity.class);
        awaitResponse();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.exp_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Index 1 is used below, so the API must return at least two questions.
        assertEquals(questions.size(), adapter.getGroupCount());
        assertEquals(questions.get(1).getQuestion(),
                ((TextView) adapter.getGroupView(1, false, null, list)).getText().toString());
        // True here means the group was collapsed and is now expanded.
        assertTrue(list.expandGroup(1));
        assertEquals(questions.get(1).getAnswer(),
                ((TextView) adapter.getChildView(1, 0, true, null, list)).getText().toString());
    }

    @Test
    public void drivingTipsAreListedNumbered() throws Exception {
        List<DrivingTipsModel> tips = service.fetchDrivingTips().execute().body().getResponse();
        DrivingTipsActivity activity = Robolectric.setupActivity(DrivingTipsActivity.class);
        awaitResponse();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_driving_tips);
        assertEquals(tips.size(), list.getAdapter().getItemCount());
        // The number column counts from one, so position 1 shows "2".
        assertEquals("2", text(row(list, 1), R.id.txt_number));
        assertEquals(tips.get(1).getText(), text(row(list, 1), R.id.txt_driving_list));
    }

    @Test
    public void mockTestPdfsAreListedAndTheViewedOneOpens() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mock_tests");
        // mkdirs returning true means the folder did not exist yet, so only the three files below
        // are in it.
        assertTrue(folder.mkdirs());
        for (String name : new String[]{"test 2.pdf", "test 1.pdf", "notes.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        MockTestActivity activity = Robolectric.setupActivity(MockTestActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_mock_test);
        // Only the two PDF files are listed, and notes.txt is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // Row 0 is test 1.pdf although test 2.pdf was created first, so the rows are expected in
        // name order rather than creation order.
        assertEquals("test 1.pdf", text(first, R.id.txt_file_name));
        first.findViewById(R.id.btn_view).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The file is offered through a content URI under the app's file provider authority, with
        // the space in its name encoded as %20. The viewer is also granted read access to it.
        assertEquals("content://com.example.encomplas.fmi.fileprovider/mock_tests/test%201.pdf",
                viewer.getData().toString());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void findMiShowsTheFindAnInstructorPage() {
        AdsActivity activity = Robolectric.setupActivity(AdsActivity.class);
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        // The WebView is expected to have loaded Constants.URL as its last page as soon as the
        // screen is set up.
        assertEquals(Constants.URL, shadowOf(page).getLastLoadedUrl());
    }
}
