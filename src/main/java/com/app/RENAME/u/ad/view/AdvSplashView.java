/*
 * Serves only as the container for the splash ad. It builds a scene from the splash position id in
 * AdConfig and asks AppManager's load manager for a splash ad, which reports to the caller's
 * listener.
 */
package com.app.RENAME.u.ad.view;

import app.core.main.feature.data.AdConfig;
import app.core.main.feature.support.AppManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * Container of the splash ad: asks the content SDK for an ad at AdConfig's splash position.
 */
public class AdvSplashView extends FrameLayout {
    public AdvSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(KsLoadManager.SplashScreenAdListener listener) {
        // Parses the second element of the pair from AdConfig.getSplashState as a long. A null or
        // non-numeric value throws NumberFormatException before any request is made.
        long posId = Long.parseLong(AdConfig.getSplashState().second);
        AppManager.getLoadManager().loadSplashScreenAd(new KsScene.Builder(posId).build(), listener);
    }
}
