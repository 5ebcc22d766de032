package com.jalverex.fever.analytics

import analytics.events.NamedEvent

/** Events sent by name; [event] is what the tracker is handed. */
sealed class AnalyticsEvents(eventName: String) {
    val event: NamedEvent = object : NamedEvent() {
        override val eventName = eventName
    }

    /** The saved-plans list was shown. */
    object bookmarks : AnalyticsEvents("bookmarks")

    /** The chat's find-friends screen was closed. */
    object FindFriendsCloseTapped : AnalyticsEvents("find_friends_close_tapped")

    /** The chat's invite-friends screen was closed. */
    object InviteFriendsCloseTapped : AnalyticsEvents("invite_friends_close_tapped")
}
