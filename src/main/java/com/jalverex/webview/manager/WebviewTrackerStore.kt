/*
 * Accumulates trackers in a process-wide set, so repeated stores add to it rather than replace it.
 */
package com.jalverex.webview.manager

import com.jalverex.webview.listener.WebviewTracker

object WebviewTrackerStore {

    private var trackers: MutableSet<WebviewTracker> = mutableSetOf()

    internal fun storeTrackers(trackers: List<WebviewTracker>) {
        this.trackers.addAll(trackers)
    }

    internal fun unregisterTrackers() {
        this.trackers = mutableSetOf()
    }

    /**
     * Returns a new list, so callers cannot change the stored set.
     */
    internal fun getTrackers(): List<WebviewTracker> = trackers.toList()
}
