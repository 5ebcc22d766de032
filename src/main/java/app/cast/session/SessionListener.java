/*
 * Typed callbacks for each stage of a session: starting, started, start failure, ending, ended,
 * resuming, resumed, resume failure and suspended. T lets implementations receive sessions already
 * cast to their own Effect subclass.
 */
package app.cast.session;

public interface SessionListener<T extends Effect> {
    void onSessionStarted(T session, String sessionId);

    void onSessionStarting(T session);

    void onSessionEnded(T session, int error);

    void onSessionResuming(T session, String sessionId);

    void onSessionResumeFailed(T session, int error);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionStartFailed(T session, int error);

    void onSessionSuspended(T session, int reason);

    void onSessionEnding(T session);
}
