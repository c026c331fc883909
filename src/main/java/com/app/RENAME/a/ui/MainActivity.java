/*
 * Wires three home buttons to a single click handler. The drama button opens
 * TubeDetailPageActivity for drama 1 with default page parameters, and the other two start
 * CoinActivity and SettingActivity. The immersive flag is raised before the base onCreate runs.
 */
package com.app.RENAME.a.ui;

import app.core.common.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.RENAME.f.view.CoinActivity;
import com.app.RENAME.f.view.SettingActivity;
import com.infinitives.gallop.attributive.R;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

/**
 * Home of a logged-in user: the drama page, coins and settings.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // immersive is inherited from BaseActivity and is set ahead of super.onCreate, so it
        // already reads true during the base class's own setup.
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // All three buttons share this activity as their listener, so onClick tells them apart by
        // view id.
        findViewById(R.id.btn_tube).setOnClickListener(this);
        findViewById(R.id.btn_coin).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tube:
                // A fresh channel with only the tube id set describes which drama to load. Id 1 is
                // the number the content page then shows in its "短剧 1" text.
                KSTubeChannelData channelData = new KSTubeChannelData();
                channelData.setTubeId(1);
                TubeDetailPageActivity.start(this, channelData, new KSTubeParam());
                break;
            case R.id.btn_coin:
                startActivity(new Intent(this, CoinActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
        }
    }
}
