package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

/**
 * Stand-in for the content SDK's loader: drama pages, and a splash ad request that always answers
 * "no ad" (ad services are not rebuilt).
 */
public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String message);
    }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage();
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        // Answers synchronously; the real SDK answers after loading.
        listener.onError(1, "no ad");
    }
}
