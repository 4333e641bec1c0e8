package com.example.encomplas.fmi;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.encomplas.fmi.core.Constants;
import com.example.encomplas.fmi.core.SharedPreferenceHelper;
import com.example.encomplas.fmi.service.FMIService;
import com.example.encomplas.fmi.service.FMIServiceInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stub.FmiApiServer;

/** Each test gets an empty stand-in API on 127.0.0.1, and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected FmiApiServer api;
    protected SharedPreferenceHelper prefs;
    protected FMIServiceInterface service;

    @Before
    public void startApi() throws IOException {
        api = FmiApiServer.start();
        Constants.BASE_URL = api.baseUrl();
        prefs = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        service = FMIService.getClient().create(FMIServiceInterface.class);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Registers a user, logs in and keeps the user as signed in; returns the user id. */
    protected String signIn(String email, String role) throws IOException {
        service.registerUser("Ann", "Lee", email, "secret", role).execute();
        String userId = service.loginUser(email, "secret").execute().body().getId();
        prefs.setUserId(userId);
        prefs.setUserRole(role);
        return userId;
    }

    /** Runs the main looper until the request behind the progress dialog has been answered. */
    protected static void awaitResponse() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no answer from the API", progress.isShowing());
    }

    /** The laid-out row at this position of a list. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing this text, as a user taps a button. */
    protected static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
