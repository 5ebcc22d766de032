/*
 * Wraps a RequestCallback for one SessionStorage. Successes pass straight through, and errors
 * first clear the session's pending request before reaching the wrapped callback, which may be
 * null.
 */
package cast.api;

final class CallbackWrapper implements RequestCallback {
    final SessionStorage session;
    final RequestCallback callback;

    CallbackWrapper(SessionStorage session, RequestCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(long requestId) {
        RequestCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(requestId);
        }
    }

    @Override
    public final void onError(long requestId, int errorCode, Object timesOut) {
        // The clear runs before delegation, so the session is reset even when no callback was
        // supplied.
        SessionStorage.setPendingRequest(this.session, null);
        if (this.callback != null) {
            this.callback.onError(requestId, errorCode, timesOut);
        }
    }
}
