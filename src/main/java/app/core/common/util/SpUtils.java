/*
 * Lazy singleton over one private SharedPreferences file named sp, fetched through App.instance on
 * each call; apply updates memory at once and writes to disk in the background, so reads in the
 * same process already see the new value.
 */
package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.RENAME.d.App;

/**
 * Plain SharedPreferences flags.
 */
public class SpUtils {
    private static SpUtils instance;

    public static SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.instance.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
