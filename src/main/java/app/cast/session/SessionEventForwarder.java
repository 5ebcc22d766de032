/*
 * Receives session-manager events over binder, with the session in each one wrapped as an
 * IObjectWrapper, and forwards them to one typed SessionListener. Each of the nine event methods
 * works the same way. It unwraps the session and drops the event unless the session is an instance
 * of the configured class and a listener is set. It then casts the session and calls the matching
 * listener method, passing along the event's extra argument unchanged. unwrap hands back the
 * wrapped listener, not this forwarder.
 */
package app.cast.session;

import android.os.RemoteException;

import dynamic.ObjectWrapper;

public final class SessionEventForwarder extends SessionManagerListenerStub {
    /**
     * May be null; every event then returns before doing anything.
     */
    private final SessionListener listener;
    /**
     * Type filter: a listener built for one Effect subclass never receives a session of a
     * different class.
     */
    private final Class sessionClass;

    public SessionEventForwarder(SessionListener sessionListener, Class cls) {
        this.listener = sessionListener;
        this.sessionClass = cls;
    }

    @Override
    public final void onSessionStartFailed(dynamic.IObjectWrapper sessionRef, int error) throws RemoteException {
        // The cast to Effect runs before the class filter, so a wrapped object that is not an
        // Effect throws ClassCastException here.
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        // isInstance is false for null, so a null session is ignored. The listener is read once,
        // inside the condition. Example: with sessionClass set to a subclass S, an event for an
        // Effect that is not an S returns here without a call.
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        // Class.cast re-checks the type that isInstance already proved, giving the reference the
        // type the generic listener expects.
        sessionListener.onSessionStartFailed((Effect) this.sessionClass.cast(session), error);
    }

    @Override
    public final void onSessionResumed(dynamic.IObjectWrapper sessionRef, boolean wasSuspended) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        // wasSuspended is passed through as received; the filter is the same as for every other
        // event.
        sessionListener.onSessionResumed((Effect) this.sessionClass.cast(session), wasSuspended);
    }

    @Override
    public final void onSessionStarting(dynamic.IObjectWrapper sessionRef) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        sessionListener.onSessionStarting((Effect) this.sessionClass.cast(session));
    }

    @Override
    public final void onSessionResuming(dynamic.IObjectWrapper sessionRef, String sessionId) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        // The session id string from the event is passed through unchanged; onSessionStarted does
        // the same with its id.
        sessionListener.onSessionResuming((Effect) this.sessionClass.cast(session), sessionId);
    }

    @Override
    public final void onSessionResumeFailed(dynamic.IObjectWrapper sessionRef, int error) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        sessionListener.onSessionResumeFailed((Effect) this.sessionClass.cast(session), error);
    }

    @Override
    public final void onSessionEnded(dynamic.IObjectWrapper sessionRef, int error) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        sessionListener.onSessionEnded((Effect) this.sessionClass.cast(session), error);
    }

    @Override
    public final void onSessionStarted(dynamic.IObjectWrapper sessionRef, String sessionId) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        sessionListener.onSessionStarted((Effect) this.sessionClass.cast(session), sessionId);
    }

    @Override
    public final void onSessionSuspended(dynamic.IObjectWrapper sessionRef, int reason) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        // The suspension reason code is passed through as an int and is not interpreted here.
        sessionListener.onSessionSuspended((Effect) this.sessionClass.cast(session), reason);
    }

    @Override
    public final void onSessionEnding(dynamic.IObjectWrapper sessionRef) throws RemoteException {
        Effect session = (Effect) ObjectWrapper.unwrap(sessionRef);
        SessionListener sessionListener;
        if (!this.sessionClass.isInstance(session) || (sessionListener = this.listener) == null) {
            return;
        }
        sessionListener.onSessionEnding((Effect) this.sessionClass.cast(session));
    }

    @Override
    public final dynamic.IObjectWrapper unwrap() {
        // Unwrapping the result on the other side gives the SessionListener itself, so the
        // forwarder can be matched to the listener it serves.
        return ObjectWrapper.wrap(this.listener);
    }
}
