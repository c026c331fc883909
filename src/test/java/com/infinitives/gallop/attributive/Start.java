/*
 * Command-line entry. main starts the backend, runs the nested Launch test through JUnitCore so
 * Robolectric's runner supplies the Android environment, prints each failure's trace and exits
 * with 0 on success or 1 otherwise. Launch grants whatever permissions the splash requests, opens
 * the screen it starts, drains the looper once and prints that screen's visible texts.
 */
package com.infinitives.gallop.attributive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.RENAME.a.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start command: launches the launcher screen, follows it to the screen it lands on and prints that screen. */
public class Start {
    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void run() throws Exception {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            if (shadowOf(splash).getLastRequestedPermission() != null) {
                String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
                System.out.println("The app asks for " + asked.length + " permissions; the user allows them.");
                // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every permission is granted.
                splash.onRequestPermissionsResult(100, asked, new int[asked.length]);
            }
            Activity screen = Host.open(Host.nextScreen(splash));
            // Drains the looper once, so texts loaded by the screen's first callbacks are shown
            // before printing.
            Host.await(() -> true);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + Host.texts(screen.getWindow().getDecorView()));
        }
    }

    public static void main(String[] args) throws Exception {
        Host.startBackend();
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
