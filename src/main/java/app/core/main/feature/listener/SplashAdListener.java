/*
 * On an ad load error it marks the ad step finished and then calls navigateWhenReady, in that
 * order, so the splash screen sees the flag already set.
 */
package app.core.main.feature.listener;

import com.app.RENAME.a.ui.SplashActivity;
import com.kwad.sdk.api.KsLoadManager;

/**
 * Splash ad result: when there is no ad (or it ends) the ad step is done.
 */
public class SplashAdListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.adFinished = true;
        activity.navigateWhenReady();
    }
}
