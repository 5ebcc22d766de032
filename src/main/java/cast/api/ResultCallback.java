/*
 * Completes the session's result task. Success sets a null result, and an error with any nonzero
 * status code fails the task with an IOException.
 */
package cast.api;

import java.io.IOException;

final class ResultCallback implements RequestCallback {
    final SessionStorage session;

    ResultCallback(SessionStorage session) {
        this.session = session;
    }

    @Override
    public final void onSuccess(long requestId) {
        SessionStorage.getResultTask(this.session).setResult(null);
    }

    @Override
    public final void onError(long requestId, int statusCode, Object result) {
        switch (statusCode) {
            // Status 0 is ignored, and the task stays incomplete.
            case 0:
                return;
            default:
                SessionStorage.getResultTask(this.session).setException(new IOException("storing session is timeout"));
        }
    }
}
