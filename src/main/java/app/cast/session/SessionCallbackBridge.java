/*
 * Binder-facing adapter that forwards each lifecycle call, plus the position query, directly to
 * one Effect, adding no logic of its own. The lifecycle calls are setup, active flag, prepare,
 * start, resume and stop. getWrappedSession hands out the Effect itself inside an ObjectWrapper,
 * so a caller in the same process can unwrap it.
 */
package app.cast.session;

import android.os.Bundle;

import dynamic.ObjectWrapper;

final class SessionCallbackBridge extends CallResponse {
    final Effect session;

    SessionCallbackBridge(Effect effect, EmptyHolder emptyHolder) {
        this.session = effect;
    }

    @Override
    public final void onSetup(Bundle bundle) {
        this.session.onSetup(bundle);
    }

    @Override
    public final void setActive(boolean z) {
        this.session.setActive(z);
    }

    @Override
    public final void onPrepare(Bundle bundle) {
        this.session.onPrepare(bundle);
    }

    @Override
    public final void onStart(Bundle bundle) {
        this.session.onStart(bundle);
    }

    @Override
    public final void onResume(Bundle bundle) {
        this.session.onResume(bundle);
    }

    @Override
    public final void onStop(Bundle bundle) {
        this.session.onStop(bundle);
    }

    @Override
    public final long getPosition() {
        return this.session.getPosition();
    }

    @Override
    public final dynamic.IObjectWrapper getWrappedSession() {
        // A new wrapper is made on each call, but unwrapping any of them gives the same Effect.
        return ObjectWrapper.wrap(this.session);
    }
}
