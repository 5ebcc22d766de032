/*
 * Base class whose three transfer callbacks do nothing; subclasses override only the events they
 * need.
 */
package app.cast.session;

import cast.SessionState;

public abstract class SessionUpdateListener {
    public void onTransferFailed(int transferType, int reason) {
    }

    public void onTransferred(int transferType, SessionState routeInfo) {
    }

    public void onTransferring(int transferType) {
    }
}
