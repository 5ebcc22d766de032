/*
 * Binder-side adapter that answers provider queries by delegating to its SessionManagerBase.
 * getCategory returns getAppId, createSession uses getSession, and isSessionRecoverable returns
 * isReady.
 */
package app.cast.session;

final class SessionBinderImpl extends SessionProviderStub {
    final SessionManagerBase manager;

    SessionBinderImpl(SessionManagerBase sessionManagerBase, PlaceholderHolder placeholderHolder) {
        this.manager = sessionManagerBase;
    }

    @Override
    public final String getCategory() {
        return this.manager.getAppId();
    }

    @Override
    public final dynamic.IObjectWrapper createSession(String sessionId) {
        Effect session = this.manager.getSession(sessionId);
        // When the manager has no session for the id, the caller gets null instead of a wrapper.
        if (session == null) {
            return null;
        }
        return session.getWrapper();
    }

    @Override
    public final boolean isSessionRecoverable() {
        return this.manager.isReady();
    }
}
