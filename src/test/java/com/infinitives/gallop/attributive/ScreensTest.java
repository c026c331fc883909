/*
 * Exercises the logged-in screens against the backend. Each test starts from a reset process whose
 * config and user come from real getConfig and wxLogin calls. Screens are opened either directly
 * through Robolectric or by clicking a button and building whatever activity the click started.
 * List screens are read only once their adapter has data and rows are laid out.
 */
package com.infinitives.gallop.attributive;

import static com.infinitives.gallop.attributive.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.data.api.ApiService;
import app.core.common.data.tool.AppUtils;
import app.core.common.ui.component.JoinGroupDialog;
import app.core.common.ui.component.WithdrawResultDialog;
import app.core.common.util.CommonUtils;
import app.core.main.feature.data.UserManager;

import com.app.RENAME.a.ui.MainActivity;
import com.app.RENAME.a.ui.TubeDetailPageActivity;
import com.app.RENAME.a.view.TubeCoinView;
import com.app.RENAME.d.App;
import com.app.RENAME.f.view.*;
import com.app.port.WdVideo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        startBackend();
        newProcess();
        // blockingFirst keeps setup synchronous on the test thread. The nanoTime-based code gives
        // each test a login code no earlier test used.
        ApiService api = AppUtils.getRetrofit().create(ApiService.class);
        CommonUtils.setConfig(api.getConfig().blockingFirst().data);
        UserManager.getInstance().login(api.wxLogin("user-" + System.nanoTime()).blockingFirst().data);
    }

    <T extends Activity> T open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return (T) Host.open(nextScreen(from));
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for adapter data and at least one laid-out row, so getChildAt works afterwards. An
     * empty list never satisfies the data check, which is why the empty-records case below waits
     * on child count alone.
     */
    RecyclerView list(Activity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void dramaPageShowsTheDramaGuideOnceAndRunsTheCoinWhilePlaying() throws Exception {
        // App.instance is already set, because Robolectric runs the Application's onCreate before
        // the test.
        WdVideo.init(App.instance);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TubeDetailPageActivity page = open(home, R.id.btn_tube);
        assertTrue(texts(page.findViewById(R.id.container)).contains("短剧 1 播放中"));
        TubeCoinView coin = page.findViewById(R.id.coin_view);
        // Advances the paused looper by 2 s of virtual time, which allows up to about twenty 100
        // ms coin ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int progress = coin.getProgress();
        assertTrue(progress > 0);
        // A tap on the content pauses playback. Two more seconds leave the progress unchanged, so
        // pausing must stop the tick loop.
        page.contentPage.getFragment().getView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(progress, coin.getProgress());

        // The guide overlay is the last child of rootView, and tapping it removes exactly that one
        // child.
        ViewGroup root = page.findViewById(R.id.rootView);
        int withGuide = root.getChildCount();
        root.getChildAt(withGuide - 1).performClick();
        assertEquals(withGuide - 1, root.getChildCount());
        assertTrue(open(page, R.id.coin_right) instanceof CoinActivity);
        // Back finishes the page, because the content page never consumes it.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // A second drama page opens without the guide, so dismissing it carries over to later
        // pages.
        TubeDetailPageActivity again = open(home, R.id.btn_tube);
        assertEquals(withGuide - 1, ((ViewGroup) again.findViewById(R.id.rootView)).getChildCount());
    }

    @Test
    public void withdrawalPromptsToJoinOnceThenSubmitsAndTooLittleGoldIsRefused() throws Exception {
        CoinActivity coins = Robolectric.buildActivity(CoinActivity.class).setup().get();
        RecyclerView options = list(coins);
        // Index 1, the second option, is preselected once the options load.
        assertEquals(1, coins.withdrawAdapter.selectedPosition);
        assertTrue(text(coins, R.id.tv_tips).startsWith("每天可提现一次，"));
        // The first withdraw press only shows the join-group dialog; the second press submits the
        // withdrawal.
        coins.findViewById(R.id.btn_withdraw).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof JoinGroupDialog);
        coins.findViewById(R.id.btn_withdraw).performClick();
        Dialog result = await(() -> ShadowDialog.getLatestDialog() instanceof WithdrawResultDialog ? ShadowDialog.getLatestDialog() : null);
        // 0.3 is the selected option's amount, and tv_gold is refreshed from the answer to 2000.
        assertEquals("0.3", ((TextView) result.findViewById(R.id.dg_money)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.dg_status)).getText().toString().contains("已提交"));
        assertEquals("2000", text(coins, R.id.tv_gold));

        // The third row is chosen, whose option needs more gold than remains. The request is
        // refused with a "not enough gold" toast, and the tips are unchanged.
        options.getChildAt(2).performClick();
        assertEquals(2, coins.withdrawAdapter.selectedPosition);
        coins.findViewById(R.id.btn_withdraw).performClick();
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast()).contains("金币不足"));
        assertTrue(text(coins, R.id.tv_tips).startsWith("每天可提现一次，"));

        // From this screen, btn_service opens CoinNotesActivity, whose first row is the 0.3
        // withdrawal just made.
        CoinNotesActivity notes = open(coins, R.id.btn_service);
        assertTrue(texts(list(notes)).startsWith("提现0.3元"));
    }

    @Test
    public void coinRecordsListTheUsersRecordsAndTheEmptyText() throws Exception {
        CoinNotesActivity notes = Robolectric.buildActivity(CoinNotesActivity.class).setup().get();
        // The records include the newcomer-reward entry. The title bar's visible texts begin with
        // the title, the app label and "official".
        assertTrue(texts(list(notes)).contains("新人奖励\n"));
        assertTrue(texts(notes.findViewById(R.id.title_view)).startsWith("金币记录\n" + AppUtils.getAppLabel() + "\nofficial"));

        // An unknown token makes the records request return nothing, so only the empty view shows.
        // list() would wait forever on the empty data, so the test counts children instead.
        UserManager.getInstance().loginToken = "unknown";
        CoinNotesActivity empty = Robolectric.buildActivity(CoinNotesActivity.class).setup().get();
        RecyclerView none = empty.findViewById(R.id.recycler_view);
        assertEquals("暂无金币记录\n", await(() -> none.getChildCount() > 0 ? texts(none) : null));
    }

    @Test
    public void feedbackNeedsTextAndAReasonThenPosts() throws Exception {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Validation runs in order: empty text is refused first, then a missing reason.
        form.findViewById(R.id.btn_post).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.input_text)).setText("点进去就扣费了，没有提示");
        // The typed text has 12 characters (7, a comma and 4), counted against a limit of 200.
        assertEquals("12/200", text(form, R.id.input_count));
        form.findViewById(R.id.btn_post).performClick();
        assertEquals("请选择诱导原因", ShadowToast.getTextOfLatestToast());

        FeedBackSelectedActivity picker = open(form, R.id.btn_selected);
        // The second reason row is the one whose label means "false advertising".
        list(picker).getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass activity results back by itself, so the picker's result code
        // and intent are handed to the form.
        shadowOf(form).receiveResult(new Intent(form, FeedBackSelectedActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("诱导原因：虚假宣传", text(form, R.id.tv_title));
        form.findViewById(R.id.btn_post).performClick();
        // Posting is asynchronous; the form finishes only after the server answers.
        await(() -> form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }

    @Test
    public void settingsShowTheProfileAndCopyTheInviteCode() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String code = UserManager.getInstance().inviteCode;
        // The label reads "invite code:" followed by UserManager's inviteCode.
        assertEquals("邀请码：" + code, text(settings, R.id.tv_userid));
        assertEquals("V:1.0.0", text(settings, R.id.version_name));
        settings.findViewById(R.id.btn_cache).performClick();
        // Clearing the cache leaves the size label at 0.0M.
        assertEquals("0.0M", text(settings, R.id.cache_name));
        settings.findViewById(R.id.btn_copy).performClick();
        assertEquals(code, settings.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // Reset so that the check below sees only toasts raised afterwards.
        ShadowToast.reset();
        UserManager.getInstance().inviteCode = "";
        // With an empty invite code, the copy button raises no toast.
        settings.findViewById(R.id.btn_copy).performClick();
        assertNull(ShadowToast.getLatestToast());
    }
}
