package com.jalverex.fever.analytics

import analytics.events.NamedEvent

/** Events sent by name; [event] is what the tracker is handed. */
sealed class AnalyticsEvents(eventName: String) {
    val event: NamedEvent = object : NamedEvent() {
        override val eventName = eventName
    }

    /** The saved-plans list was shown. */
    object bookmarks : AnalyticsEvents("bookmarks")
}
