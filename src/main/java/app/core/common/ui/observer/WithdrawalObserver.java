/*
 * LoadingObserver for the withdrawal answer: onData overwrites the shared UserManager balance with
 * the answer's gold and money, so the callback and later screens see the new values.
 */
package app.core.common.ui.observer;

import app.core.common.base.callback.RequestCallback;
import app.core.main.feature.data.UserManager;

import android.content.Context;

import com.app.RENAME.f.bean.WithdrawalBean;

/**
 * Withdrawal answer: keeps the new balance in UserManager before onSuccess.
 */
public class WithdrawalObserver extends LoadingObserver<WithdrawalBean> {
    public WithdrawalObserver(Context context, boolean showLoading, RequestCallback callback) {
        super(context, showLoading, callback);
    }

    @Override
    public void onData(WithdrawalBean bean) {
        UserManager.getInstance().gold = bean.gold;
        UserManager.getInstance().money = bean.money;
    }
}
