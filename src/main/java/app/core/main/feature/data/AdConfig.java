/*
 * Lazily loaded cache of the splash position that ConfigObserver stores; load is synchronized and
 * loaded is volatile, so InitThread can fill it off the main thread while getSplashState checks
 * the flag.
 */
package app.core.main.feature.data;

import app.core.main.util.Storage;

import android.text.TextUtils;
import android.util.Pair;

/**
 * Ad settings read from the store: the splash ad position kept by the config.
 */
public class AdConfig {
    public static volatile boolean loaded = false;
    public static String splashPos = "";

    public static synchronized void load() {
        splashPos = Storage.getInstance().getMmkv().getString("splash", "");
        loaded = true;
    }

    /** first: true when no splash ad is to be shown; second: the splash position. */
    public static Pair<Boolean, String> getSplashState() {
        if (!loaded) load();
        return new Pair<>(TextUtils.isEmpty(splashPos), splashPos);
    }
}
