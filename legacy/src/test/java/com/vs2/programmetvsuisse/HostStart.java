/*
 * Starts the app's launcher activity under Robolectric and advances the main looper three seconds
 * so that posted work runs. It then prints the activity class, the resource name of the action
 * bar's custom view, and what the screen shows. show walks the view tree depth-first from the
 * decor view. The WebView test must come before the ViewGroup one, because a WebView is itself a
 * ViewGroup.
 */
package com.vs2.programmetvsuisse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The earlier version's start under Robolectric (README; not part of the test run): the launcher
 * activity that the manifest declares, run until the screen settles, then what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest declares no launcher activity, the intent is null and this line throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Throws unless the activity has a framework action bar that holds a custom view.
        View header = activity.getActionBar().getCustomView();
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Action bar: " + activity.getResources().getResourceEntryName(header.getId()));
        show(activity.getWindow().getDecorView());
    }

    private void show(View view) {
        if (view instanceof WebView) {
            System.out.println("WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println(view.getClass().getSimpleName() + ": " + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
        }
    }
}
