/*
 * Drives the launch flow against the running backend: a first launch with every permission
 * refused, the WeChat login round trip, the WeChat error codes, and a launch while the backend is
 * down. Each splash() is a cold start over the same MMKV store, so keys such as first_launch, oid,
 * splash and login_token written by one launch shape the next.
 */
package com.infinitives.gallop.attributive;

import static com.infinitives.gallop.attributive.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.store.WXManager;
import app.core.main.util.Storage;

import com.app.RENAME.a.ui.SplashActivity;
import com.app.RENAME.f.ui.WXBindActivity;
import com.app.RENAME.f.ui.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The same MMKV the app's Storage uses, so tests can seed keys and check them.
     */
    MMKV store;

    @Before
    public void setUp() throws Exception {
        startBackend();
        newProcess();
        store = Storage.getInstance().getMmkv();
    }

    /**
     * Resets statics on every call, so each call is a cold launch over whatever the store already
     * holds.
     */
    SplashActivity splash() {
        newProcess();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Seeds first_launch as true, cold-launches, and returns the short class name of the screen
     * the splash starts. That name comes back with its full package here, as the MainActivity
     * assertion shows.
     */
    String launch() throws Exception {
        store.putBoolean("first_launch", true);
        return nextScreen(splash()).getComponent().getShortClassName();
    }

    @Test
    public void freshInstallAsksOnceThenTheSecondLaunchUsesTheStoredOaidAndAsksForTheAd() throws Exception {
        SplashActivity first = splash();
        // Reads the permissions the splash actually requested, so the answer matches its request.
        String[] asked = shadowOf(first).getLastRequestedPermission().requestedPermissions;
        // Refuses every permission: -1 is PackageManager.PERMISSION_DENIED, given for each of five
        // entries.
        first.onRequestPermissionsResult(100, asked, new int[] {-1, -1, -1, -1, -1});
        assertEquals(WXBindActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        // Even with every permission refused, the oid falls back to "0" and the splash position is
        // stored, ready for the next launch to read.
        assertEquals("0", store.getString("oid", null));
        assertEquals("1000002", store.getString("splash", null));

        SplashActivity second = splash();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertEquals(WXBindActivity.class.getName(), nextScreen(second).getComponent().getClassName());
        // Drains the main looper once, which lets the splash-ad request and any later callbacks
        // run. Nothing else may be started after the bind screen.
        await(() -> true);
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void wechatLoginOpensHomeAndTheNextLaunchGoesThereUnlessTheTokenIsUnknown() throws Exception {
        // A first cold launch runs before the bind screen is built directly; its result is not
        // checked.
        launch();
        WXBindActivity bind = Robolectric.buildActivity(WXBindActivity.class).setup().get();
        assertEquals("微信一键登录\n", texts(bind.findViewById(R.id.btn_login)));
        bind.findViewById(R.id.btn_login).performClick();
        assertEquals("com.tencent.mm", nextScreen(bind).getComponent().getPackageName());
        // Robolectric has no WeChat app, so the test plays its part: it builds WXEntryActivity and
        // feeds it an auth response carrying a code.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The nanoTime suffix gives every run a code the backend has not seen before.
        resp.code = "code-" + System.nanoTime();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals("com.app.RENAME.a.ui.MainActivity", nextScreen(bind).getComponent().getClassName());
        // The token saved by that login sends the next launch straight to MainActivity.
        // Overwriting it with a token the backend does not know sends the launch back to the bind
        // screen.
        assertEquals("com.app.RENAME.a.ui.MainActivity", launch());
        store.putString("login_token", "unknown");
        assertEquals(WXBindActivity.class.getName(), launch());
    }

    @Test
    public void wechatErrorsFinishAndReportTheirCodes() {
        // A one-element array lets the anonymous callback write a result the test then reads.
        int[] got = {0};
        // The callback is set directly on the WXManager singleton, as a login in progress would
        // set it.
        WXManager.getInstance().callback = new RequestCallback() {
            public void onSuccess(Object result) { }
            public void onFailure(int code, String message) { got[0] = code; }
        };
        // Each pair maps a WeChat errCode to the code the callback must receive. -2, -4 and -3 are
        // the WeChat SDK's user-cancel, auth-denied and send-failed codes, and they map to 1198,
        // 1199 and 1197.
        int[][] cases = {{-2, 1198}, {-4, 1199}, {-3, 1197}};
        for (int[] c : cases) {
            // Each case builds a new entry activity, because every one finishes after handling its
            // response.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = c[0];
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
            assertEquals(c[1], got[0]);
        }
    }

    @Test
    public void backendDownShowsBothErrorsClearsTheUserAndRetryRecovers() throws Exception {
        // Seeds a device that has launched and logged in before, so the splash sends both the
        // config request and the login request.
        store.putBoolean("first_launch", true);
        store.putString("oid", "0");
        store.putString("login_token", "old");
        // Stopped after seeding and before the cold launch, so both requests hit a closed port.
        stopBackend();
        SplashActivity splash = splash();
        // Waits until exactly two dialogs are shown and returns them. The messages mean
        // "initialization failed" and "login failed".
        List<Dialog> shown = await(() -> ShadowDialog.getShownDialogs().size() == 2 ? ShadowDialog.getShownDialogs() : null);
        String messages = texts(shown.get(0).getWindow().getDecorView()) + texts(shown.get(1).getWindow().getDecorView());
        assertTrue(messages, messages.contains("初始化失败") && messages.contains("登录失败"));
        // The failed login leaves the token as an empty string, not null.
        assertEquals("", store.getString("login_token", null));
        // The backend restarts on the same port before both retry buttons are pressed, so the
        // retried requests reach it. With the token already cleared, the launch recovers to the
        // bind screen.
        startBackend();
        for (Dialog d : shown) ((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(WXBindActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }
}
