/*
 * The button only dismisses the dialog; the retry itself runs in ErrorDismissListener, so that
 * listener must be set on the same dialog.
 */
package app.core.main.feature.listener;

import android.content.DialogInterface;

import com.app.RENAME.a.ui.SplashActivity;

/**
 * Retry button of the splash error dialog: closes it, and ErrorDismissListener retries.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
