package com.jalverex.webview.utils

import androidx.lifecycle.Observer

/**
 * Passes an [Event]'s content to [onEventUnhandledContent] only if no one has handled it yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
