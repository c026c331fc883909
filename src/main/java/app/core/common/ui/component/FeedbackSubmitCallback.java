/*
 * RequestCallback for the feedback post: success shows a fixed toast and finishes the feedback
 * screen, while failure shows the message it is given.
 */
package app.core.common.ui.component;

import app.core.common.base.callback.RequestCallback;
import app.core.common.data.tool.AppUtils;

import android.widget.Toast;
import com.app.RENAME.f.view.FeedBackActivity;

/**
 * Feedback post: a toast, and on success the form closes.
 */
public class FeedbackSubmitCallback implements RequestCallback {
    public final FeedBackActivity activity;

    public FeedbackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.showToast("提交成功，感谢反馈", Toast.LENGTH_LONG);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        // When no answer came, LoadingObserver passes code -1 and the exception's message here,
        // which may be null.
        AppUtils.showToast(message, Toast.LENGTH_LONG);
    }
}
