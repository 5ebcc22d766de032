/*
 * Declares the session selector's events: picking a session, dismissal, retry and going back.
 */
package com.jalverex.fever.bridarex.ui.fragment

import prilator.ui.SeatingCallbacks

interface SessionSelectorEvents {
    fun onSessionPicked(data: SeatingCallbacks)
    fun onDismissed()
    fun onRetry()
    fun onBack()
}
