package com.app.RENAME.u.ad.view;

import app.core.main.feature.support.AppManager;
import app.core.main.util.Storage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * Container of the splash ad: asks the content SDK for an ad at the stored splash position.
 */
public class AdvSplashView extends FrameLayout {
    public AdvSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(KsLoadManager.SplashScreenAdListener listener) {
        Storage.init();
        long posId = Long.parseLong(Storage.instance.getMmkv().getString("splash", "0"));
        AppManager.getLoadManager().loadSplashScreenAd(new KsScene.Builder(posId).build(), listener);
    }
}
