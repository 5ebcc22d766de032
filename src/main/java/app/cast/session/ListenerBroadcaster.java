/*
 * Cast.Listener that receives device events for one CitySelectorNoResultsKt and passes each one on
 * to that object's registered listeners. On a disconnect it first runs the session's own teardown
 * in order: onDisconnect, then notifySessionEnded, then resetState. Only after that does it
 * forward the event. The other five events are forwarded unchanged, with the same argument.
 */
package app.cast.session;

import cast.ApplicationMetadata;
import cast.Cast;

import java.util.HashSet;
import java.util.Iterator;

final class ListenerBroadcaster extends Cast.Listener {
    /**
     * Session whose listener collection and teardown helpers every callback here uses.
     */
    final CitySelectorNoResultsKt castSession;

    ListenerBroadcaster(CitySelectorNoResultsKt citySelectorNoResultsKt, EmptyHolderThree emptyHolderThree) {
        this.castSession = citySelectorNoResultsKt;
    }

    @Override
    public final void onApplicationDisconnected(int playbackStatus) {
        // Teardown finishes before any listener is called, so listener callbacks run only after
        // resetState has returned.
        CitySelectorNoResultsKt.onDisconnect(this.castSession, playbackStatus);
        this.castSession.notifySessionEnded(playbackStatus);
        CitySelectorNoResultsKt.resetState(this.castSession);
        // Iterating a HashSet copy lets a listener add or remove listeners during its own callback
        // without disturbing this loop; a listener added mid-dispatch is not called this round.
        // Duplicate entries collapse to one call, and the call order follows the HashSet, not the
        // order of registration.
        Iterator it = new HashSet(CitySelectorNoResultsKt.getListeners(this.castSession)).iterator();
        while (it.hasNext()) {
            ((Cast.Listener) it.next()).onApplicationDisconnected(playbackStatus);
        }
    }

    @Override
    public final void onActiveInputStateChanged(int state) {
        Iterator it = new HashSet(CitySelectorNoResultsKt.getListeners(this.castSession)).iterator();
        while (it.hasNext()) {
            ((Cast.Listener) it.next()).onActiveInputStateChanged(state);
        }
    }

    @Override
    public final void onStandbyStateChanged(int state) {
        Iterator it = new HashSet(CitySelectorNoResultsKt.getListeners(this.castSession)).iterator();
        while (it.hasNext()) {
            ((Cast.Listener) it.next()).onStandbyStateChanged(state);
        }
    }

    @Override
    public final void onApplicationStatusChanged() {
        Iterator it = new HashSet(CitySelectorNoResultsKt.getListeners(this.castSession)).iterator();
        while (it.hasNext()) {
            ((Cast.Listener) it.next()).onApplicationStatusChanged();
        }
    }

    @Override
    public final void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
        // The metadata object is handed to each listener exactly as received, with no copy.
        Iterator it = new HashSet(CitySelectorNoResultsKt.getListeners(this.castSession)).iterator();
        while (it.hasNext()) {
            ((Cast.Listener) it.next()).onApplicationMetadataChanged(applicationMetadata);
        }
    }

    @Override
    public final void onVolumeChanged() {
        Iterator it = new HashSet(CitySelectorNoResultsKt.getListeners(this.castSession)).iterator();
        while (it.hasNext()) {
            ((Cast.Listener) it.next()).onVolumeChanged();
        }
    }
}
