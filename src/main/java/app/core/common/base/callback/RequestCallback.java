/*
 * Outcome channel that observers and listeners call with either the answer's data or an error code
 * and text.
 */
package app.core.common.base.callback;

/**
 * Result of a request: the answer's data when its code is 0, else the code and message.
 */
public interface RequestCallback {
    void onSuccess(Object result);

    void onFailure(int code, String message);
}
