/*
 * Shared helpers for LaunchTest, ScreensTest and Start. startBackend runs
 * stubs/server/ApiServer.java as a child JVM on a fixed free port and points api.url at it once it
 * accepts connections. newProcess clears the statics that would carry one launch's state into the
 * next. await, nextScreen, open and texts drive Robolectric's paused main looper and read what the
 * screens show.
 */
package com.infinitives.gallop.attributive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.common.data.api.ConfigBean;
import app.core.common.util.CommonUtils;
import app.core.main.feature.data.AdConfig;
import app.core.main.feature.data.UserManager;
import app.core.main.feature.support.AppManager;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Supplier;

/** The host's part of runs and tests: the backend stand-in as a child process, a new process's statics, the main looper. */
public class Host {
    static Process backend;
    static int port;

    public static void startBackend() throws Exception {
        // Reuses a child that is still alive, so every @Before can call this freely; after
        // stopBackend it starts a new child.
        if (backend != null && backend.isAlive()) return;
        // The port is picked only once, by binding port 0 and releasing it, and then kept. A
        // restarted backend therefore comes back at the URL a running app already uses.
        if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        // Runs the single-file source with the current JDK's java launcher and appends all its
        // output to target/backend.log. Both paths are relative to the working directory.
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java", "" + port)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/backend.log"))).start();
        // Destroys the child when the JVM exits, so an aborted run does not leave the server
        // running.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        for (int i = 0; ; i++) {
            // Polls for a TCP connection every 50 ms. After about 600 failed tries (roughly 30 s
            // plus connect time) the last connection error is rethrown.
            try (Socket s = new Socket("127.0.0.1", port)) { break; } catch (Exception e) { if (i > 600) throw e; Thread.sleep(50); }
        }
        // Written only after the server accepts a connection.
        System.setProperty("api.url", "http://localhost:" + port + "/");
    }

    /**
     * This needs a prior startBackend, because backend is null before one. waitFor makes sure the
     * port is closed before the caller goes on.
     */
    public static void stopBackend() throws Exception {
        backend.destroy();
        backend.waitFor();
    }

    public static void newProcess() {
        // Clears the user singleton, the oaid, the ad-config flag and the server config, as a
        // fresh process would. MMKV contents are left alone, so stored keys survive into the next
        // launch.
        UserManager.instance = null;
        AppManager.oaid = null;
        AdConfig.loaded = false;
        CommonUtils.setConfig(new ConfigBean());
    }

    /** Runs the main looper until the value is there (not null, not false). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // Each round runs every due main-looper task and then checks the value, so await(() ->
        // true) simply drains the looper once. The limit is 500 rounds with 20 ms sleeps, about 10
        // s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // Boolean.FALSE counts as not ready, so a Supplier<Boolean> can serve as a condition.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The next screen the activity starts, past the system's permission screen. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        return await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity consumes what it returns. If the first intent has no
            // component (an implicit one, such as the permission request), it is dropped and the
            // next is taken. Only one is skipped, and a null keeps the wait going.
            return next == null || next.getComponent() != null ? next : shadowOf(activity).getNextStartedActivity();
        });
    }

    public static Activity open(Intent intent) throws Exception {
        // Needs an explicit component. Builds that activity with the intent as its launching
        // intent and takes it through setup (create, start, resume, visible).
        return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Visible texts of a view tree, a line each. */
    public static String texts(View view) {
        // Only shown TextViews with text count, which includes Buttons and EditTexts. Children are
        // visited depth-first in order, so a title "A", a hidden "B" and a button "C" give
        // "A\nC\n".
        String out = view instanceof TextView && view.isShown() && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        return out;
    }
}
