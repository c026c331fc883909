/*
 * Forwards the Application to KsAdSDK.init; the drama-page test calls this before opening the
 * page.
 */
package com.app.port;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;

/**
 * Starts the short-drama content SDK.
 */
public class WdVideo {
    public static void init(Application application) {
        KsAdSDK.init(application);
    }
}
