package invitefriends

import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent

/**
 * Shared presenter of the invite-friends screens. The screen sets itself as [view] and shows the
 * texts of [inviteFriendsContent]; each flow decides what a pick, a close and a skip do.
 */
abstract class BaseInviteFriendsPresenter<V : InviteFriendsView>(
    private val trackingService: AnalyticsTracker,
    private val inviteFriendsTracking: InviteFriendsTracking,
    val inviteFriendsContent: InviteFriendsContent
) {
    var view: V? = null

    /** The screen hands itself in once its view exists; a screen of another kind is a fault. */
    @Suppress("UNCHECKED_CAST")
    fun attach(view: InviteFriendsView) {
        this.view = view as V
    }

    /** A tap on the search bar, before it takes the query. */
    fun onSearchBarClicked() {
        trackingService.trackAction(AnalyticsEvent.TapOnSearchContacts)
    }

    abstract fun onContactSelected()
    abstract fun onClose()
    abstract fun onSkip()
}
