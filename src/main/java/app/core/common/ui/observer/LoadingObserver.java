/*
 * RxJava observer that turns the BaseResponse envelope into RequestCallback calls and owns an
 * optional progress dialog for the request's life. Subclasses override onData to store results
 * before the callback sees them. Every data, error and completion event dismisses the dialog
 * first.
 */
package app.core.common.ui.observer;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.api.BaseResponse;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer of every request: code 0 hands data to onSuccess, any other code or no answer to
 * onFailure (-1 when no answer came). A non-null message shows a loading dialog while it runs.
 */
public class LoadingObserver<T> implements Observer<BaseResponse<T>> {
    public final RequestCallback callback;
    private final Context context;
    private final String message;
    /**
     * Set only in onSubscribe, and only when message is non-null.
     */
    private ProgressDialog dialog;

    public LoadingObserver(Context context, String message, RequestCallback callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    /** showLoading: the plain loading dialog. */
    public LoadingObserver(Context context, boolean showLoading, RequestCallback callback) {
        this(context, showLoading ? "加载中…" : null, callback);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (message != null) {
            dialog = ProgressDialog.show(context, null, message);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Dismissed before the callbacks run, since a callback may finish the activity the dialog
        // belongs to.
        dismiss();
        if (response.code == 0) {
            // onData runs first so that, for example, WithdrawalObserver has stored the new
            // balance before onSuccess runs.
            onData(response.data);
            callback.onSuccess(response.data);
        } else {
            callback.onFailure(response.code, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // A thrown error such as a network or parsing failure becomes code -1 with the exception's
        // message, which may be null.
        callback.onFailure(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /** Runs before onSuccess: where a subclass keeps what the answer brings. */
    public void onData(T data) {
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
