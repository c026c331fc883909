/*
 * Hosts a video content page from the tube SDK. start() packs the channel data and tube parameters
 * into the intent; initView reads them back, builds the tube page from AppManager's load manager
 * with the configured position id, and places its content fragment in the container. Page, video
 * and interaction events go to listener objects that receive this activity, and the two draggable
 * coin views get their own click handlers. Back presses are offered to the content page first, and
 * the tube page is destroyed along with the activity.
 */
package com.app.RENAME.a.ui;

import app.core.common.base.BaseActivity;
import app.core.main.feature.listener.GuideClickListener;
import app.core.main.feature.listener.LeftCoinClickListener;
import app.core.main.feature.listener.RightCoinClickListener;
import app.core.main.feature.listener.TubeInteractListener;
import app.core.main.feature.listener.TubePageListener;
import app.core.main.feature.listener.TubeVideoListener;
import app.core.main.feature.support.AppManager;
import app.core.common.util.StatusBarUtils;
import app.core.main.util.Storage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.RENAME.a.view.DragCoinView;
import com.app.RENAME.a.view.TubeCoinView;
import com.infinitives.gallop.attributive.R;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

// 视频详情页
public class TubeDetailPageActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;
    public KSTubeChannelData channelData;
    public KSTubeParam tubeParam;
    public TubeCoinView coinView;
    public boolean guideShown = false;
    public KsTubePage tubePage;
    public KsContentPage contentPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tube_detail_page;
    }

    // 屏幕初始化操作
    @Override
    public void initView() {
        // 初始化状态栏高度
        View view_status_bar = findViewById(R.id.view_status_bar);
        // Gives the spacer view the exact status bar height, which keeps the back button and the
        // page below the status bar in this full-screen layout.
        view_status_bar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext());
        // These extra keys must match the ones written in start(). A missing extra leaves the
        // field null, and that null is passed on to the SDK unchanged.
        channelData = (KSTubeChannelData)getIntent().getSerializableExtra("KEY_PARAM");
        tubeParam = (KSTubeParam)getIntent().getSerializableExtra("KEY_PARAM_2");
        
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed(); // 返回按钮点击
            }
        });
        coinView = findViewById(R.id.coin_view);
        KsScene scene = new KsScene.Builder(AppManager.getTubePosId()).build(); // 创建KsScene实例
        tubePage = AppManager.getLoadManager().loadTubePage(scene, tubeParam); // 加载视频页面
        contentPage = tubePage.loadTubeContentPage(channelData);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, contentPage.getFragment()).commitAllowingStateLoss();

        tubePage.setPageListener(new TubePageListener(this));
        tubePage.setVideoListener(new TubeVideoListener(this));
        tubePage.setPageInteractListener(new TubeInteractListener(this));
        // The tube_guide flag is written right after the guide is added, so the overlay appears
        // only on the first visit, even if it is never tapped.
        if (!Storage.getInstance().getMmkv().getBoolean("tube_guide", false)) {
            // 首次进入,显示引导
            ConstraintLayout rootView = findViewById(R.id.rootView);
            View guideView = LayoutInflater.from(getContext()).inflate(R.layout.view_tube_guide, null);
            // MATCH_PARENT in both directions makes the guide cover the whole root. The
            // params are set here because the view is inflated with a null parent.
            rootView.addView(guideView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            guideView.setOnClickListener(new GuideClickListener(this, rootView, guideView));
            Storage.getInstance().getMmkv().putBoolean("tube_guide", true);
        }
        DragCoinView coinLeft = findViewById(R.id.coin_left);
        DragCoinView coinRight = findViewById(R.id.coin_right);

        coinLeft.setOnClickListener(new LeftCoinClickListener(this));
        coinRight.setOnClickListener(new RightCoinClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
    }

    public static void start(Activity activity, KSTubeChannelData channelData, KSTubeParam tubeParam) {
        Intent intent = new Intent(activity, TubeDetailPageActivity.class);
        intent.putExtra("KEY_PARAM", channelData); // 将渠道数据作为参数传递
        intent.putExtra("KEY_PARAM_2", tubeParam); // 将参数数据作为参数传递
        activity.startActivity(intent); // 启动Activity
    }

    @Override
    public void onBackPressed() {
        // contentPage is null if initView never reached its assignment. In that case, or when the
        // content page does not consume the event, the normal back handling closes the activity.
        if (contentPage == null || !contentPage.onBackPressed()) {
            // 内容页不消费这次返回事件
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initView has loaded the page.
        if (tubePage != null) {
            tubePage.destroy(); // 销毁视频页面
        }
    }
}
