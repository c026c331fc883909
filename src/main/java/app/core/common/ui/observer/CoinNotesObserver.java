/*
 * Fixes only the type parameter, so the list of coin records reaches the callback as it arrived;
 * it keeps nothing itself because onData is not overridden.
 */
package app.core.common.ui.observer;

import app.core.common.base.callback.RequestCallback;

import android.content.Context;

import com.app.RENAME.f.bean.CoinNoteBean;

import java.util.List;

/**
 * Coin records answer: onSuccess gets the List of records.
 */
public class CoinNotesObserver extends LoadingObserver<List<CoinNoteBean>> {
    public CoinNotesObserver(Context context, boolean showLoading, RequestCallback callback) {
        super(context, showLoading, callback);
    }
}
