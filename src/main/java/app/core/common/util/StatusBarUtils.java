/*
 * Window helpers that read the status bar height from the platform dimen resource and switch the
 * light status bar flag on or off.
 */
package app.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Status bar height and icon colour.
 */
public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** light: dark icons on a light status bar. */
    public static void setLightMode(boolean light, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one flag bit changes; any other visibility flags already set are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
