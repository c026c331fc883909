package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent MMKV (its native library does not load on the JVM): the members the app
 * calls, kept in SharedPreferences.
 */
public class MMKV {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * Unlike MMKV, this never throws before initialize; the first read or write then fails
     * instead.
     */
    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }
}
