/*
 * Publishes itself in a static field and initializes MMKV when the process starts, before any
 * Storage use. instance stays null until this onCreate has run.
 */
package com.app.RENAME.d;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The application: a static handle for code that has no context of its own.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
    }

    public Context getContext() {
        return this;
    }
}
