/*
 * Listener for the positive button of JoinGroupDialog; it holds the coin screen and the chosen
 * withdrawal option so that the option's QQ group key is read only at click time.
 */
package app.core.common.ui.component;

import app.core.common.util.CommonUtils;

import android.content.DialogInterface;

import com.app.RENAME.f.bean.WithdrawalBean;
import com.app.RENAME.f.view.CoinActivity;

/**
 * Confirm of JoinGroupDialog: opens the QQ group of the chosen option.
 */
public class JoinGroupCallback implements DialogInterface.OnClickListener {
    public final CoinActivity activity;
    public final WithdrawalBean.NormalBean option;

    public JoinGroupCallback(CoinActivity activity, WithdrawalBean.NormalBean option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The key of the option's service_qq picks the group, and the coin screen is the context
        // that starts the intent.
        CommonUtils.joinQQGroup(activity, option.getService_qq().getKey());
    }
}
