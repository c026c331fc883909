package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the short-drama content SDK (not served here): start-up and its load manager,
 * which is null until init.
 */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context) {
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
