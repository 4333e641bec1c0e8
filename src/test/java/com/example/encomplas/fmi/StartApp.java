/*
 * Launches the splash screen, advances the main looper clock three seconds, then builds the
 * activity the splash started. It loads the class named in the intent and passes it that same
 * intent, so the screen gets any extras the splash put there. It prints the screen's name and
 * title, then the text of every shown TextView in depth-first order, parents before children.
 */
package com.example.encomplas.fmi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.encomplas.fmi.activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's start (README): the stand-in API runs on 127.0.0.1, SplashScreen is launched, its
 * delay passes, and the screen it reaches is printed with the texts on it.
 */
public class StartApp extends ScreenTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also requires every parent to be visible, so text inside hidden containers is
        // left out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
