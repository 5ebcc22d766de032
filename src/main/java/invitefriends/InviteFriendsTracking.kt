package invitefriends

import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.social.ContactEntry

/**
 * Builds the tracking event for inviting the picked contacts and for skipping the invite.
 */
interface InviteFriendsTracking {
    fun trackInvite(contacts: Set<ContactEntry>): AnalyticsEvent
    fun trackSkip(): AnalyticsEvent
}
