/*
 * Lazily created singleton that links the two login stages: WXLoginClickListener fills appId and
 * callback before each WeChat request, and onError forwards a failure to whatever callback is set
 * at that moment.
 */
package app.core.common.data.store;

import app.core.common.base.callback.RequestCallback;

/**
 * Holds the WeChat app id and the callback that the WeChat result reaches.
 */
public class WXManager {
    private static WXManager instance;
    public String appId;
    public RequestCallback callback;

    public static synchronized WXManager getInstance() {
        if (instance == null) {
            instance = new WXManager();
        }
        return instance;
    }

    /**
     * A failure that arrives while no callback is set is dropped.
     */
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
