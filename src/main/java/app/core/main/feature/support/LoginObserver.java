/*
 * Hands each UserInfo that reaches onData to the process-wide UserManager, so the login state
 * lives outside this observer. The constructor only forwards the context and callback to
 * LoadingObserver, with null as the middle argument.
 */
package app.core.main.feature.support;

import app.core.common.base.callback.RequestCallback;
import app.core.common.ui.observer.LoadingObserver;
import app.core.main.feature.data.UserInfo;
import app.core.main.feature.data.UserManager;

import android.content.Context;

/**
 * Login answer: a user fills and stores UserManager; no user leaves it logged out.
 */
public class LoginObserver extends LoadingObserver<UserInfo> {
    public LoginObserver(Context context, RequestCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onData(UserInfo user) {
        UserManager.getInstance().login(user);
    }
}
