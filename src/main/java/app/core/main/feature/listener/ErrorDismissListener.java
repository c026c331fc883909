/*
 * Dismiss listener that picks the retry by type: 0 reloads the config and any other value checks
 * the login again; it runs however the dialog closes, including the dismiss from
 * RetryClickListener.
 */
package app.core.main.feature.listener;

import android.content.DialogInterface;

import com.app.RENAME.a.ui.SplashActivity;

/**
 * The splash error dialog closed: retries the step that failed (0 config, 1 login).
 */
public class ErrorDismissListener implements DialogInterface.OnDismissListener {
    public final SplashActivity activity;
    public final int type;

    public ErrorDismissListener(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (type == 0) {
            activity.loadConfig();
        } else {
            activity.checkLogin();
        }
    }
}
