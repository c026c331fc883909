package com.infinitives.gallop.attributive;

import static com.infinitives.gallop.attributive.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.store.WXManager;
import app.core.main.feature.data.UserManager;
import app.core.main.util.Storage;

import com.app.RENAME.a.ui.MainActivity;
import com.app.RENAME.a.ui.SplashActivity;
import com.app.RENAME.f.ui.WXBindActivity;
import com.app.RENAME.f.ui.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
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
    MMKV store;

    @Before
    public void setUp() throws Exception {
        startBackend();
        newProcess();
        Storage.init();
        store = Storage.instance.getMmkv();
    }

    Intent launch() throws Exception {
        newProcess();
        store.putBoolean("first_launch", true);
        return nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void freshInstallAsksPermissionsThenSecondLaunchAsksNothingAndAsksForTheAd() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        splash.onRequestPermissionsResult(100, asked, new int[] {-1, -1, -1, -1, -1});
        assertEquals(WXBindActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("0", store.getString("oid", null));
        assertEquals("1000002", store.getString("splash", null));

        newProcess();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(WXBindActivity.class.getName(), nextScreen(second).getComponent().getClassName());
        assertNull(shadowOf(second).getLastRequestedPermission());
        await(() -> true);
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void wechatLoginOpensHomeAndTheNextLaunchGoesThere() throws Exception {
        launch();
        WXBindActivity bind = Robolectric.buildActivity(WXBindActivity.class).setup().get();
        assertEquals("微信一键登录", ((TextView) bind.findViewById(R.id.btn_tv)).getText().toString());
        bind.findViewById(R.id.btn_login).performClick();
        assertEquals("com.tencent.mm", nextScreen(bind).getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-" + System.nanoTime();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals(MainActivity.class.getName(), nextScreen(bind).getComponent().getClassName());
        assertTrue(UserManager.getInstance().loggedIn);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        store.putString("login_token", "unknown");
        assertEquals(WXBindActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void wechatErrorsFinishAndReportTheirCodes() {
        int[][] cases = {{BaseResp.ErrCode.ERR_USER_CANCEL, 1198}, {BaseResp.ErrCode.ERR_AUTH_DENIED, 1199}, {BaseResp.ErrCode.ERR_SENT_FAILED, 1197}};
        for (int[] c : cases) {
            int[] got = {0};
            WXManager.getInstance().callback = new RequestCallback() {
                public void onSuccess(Object result) { }
                public void onFailure(int code, String message) { got[0] = code; }
            };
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
        store.putBoolean("first_launch", true);
        store.putString("oid", "0");
        store.putString("login_token", "old");
        stopBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<Dialog> shown = await(() -> ShadowDialog.getShownDialogs().size() == 2 ? ShadowDialog.getShownDialogs() : null);
        String messages = "";
        for (Dialog d : shown) messages += ((TextView) d.findViewById(android.R.id.message)).getText();
        assertTrue(messages, messages.contains("初始化失败") && messages.contains("登录失败"));
        assertEquals("", store.getString("login_token", null));
        startBackend();
        for (Dialog d : shown) ((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(WXBindActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }
}
