/*
 * Plain Dialog showing the withdraw result layout; onClick dismisses it for any view it is
 * registered on.
 */
package app.core.common.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.infinitives.gallop.attributive.R;

/**
 * Result of a withdrawal: amount and the backend's title; both buttons close it.
 */
public class WithdrawResultDialog extends Dialog implements View.OnClickListener {
    public WithdrawResultDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_withdraw_result);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
