package app.tickets.views

import analytics.AnalyticsTracker
import app.evrivio.Evrivio
import app.tracking.events.ShareSource
import com.jalverex.fever.data.model.social.ContactEntry
import invitefriends.BaseInviteFriendsPresenter
import invitefriends.InviteFriendsContent
import invitefriends.InviteFriendsTracking
import rz0.a_2

class InviteFriendsPresenter(
    private val ticketId: Long,
    private val source: ShareSource,
    // resolved from the root dependency scope when not passed in
    private val trackingService: AnalyticsTracker = a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
    private val inviteFriendsTracking: InviteFriendsTracking,
    inviteFriendsContent: InviteFriendsContent
) : BaseInviteFriendsPresenter<InviteContactView>(
    trackingService = trackingService,
    inviteFriendsTracking = inviteFriendsTracking,
    inviteFriendsContent = inviteFriendsContent
) {

    override fun onContactSelected() {
        // Does nothing unless exactly one contact is picked; zero or several selections leave the
        // view unchanged.
        view?.selectedContacts?.also { contacts ->
            if (contacts.size == 1) {
                // The when is exhaustive over both ContactEntry kinds, so each selected contact
                // maps to one evrivio.
                when (val item = contacts.first()) {
                    is ContactEntry.AddressBookEntry -> Evrivio.AddressBookEvrivio(item.addressBookContact)
                    is ContactEntry.CloseFriendEntry -> Evrivio.CloseFriendEvrivio(item.closeFriend)
                }.also { dest ->
                    view?.showInviteResult(
                        evrivio = dest,
                        ticketId = ticketId,
                        source = source
                    )
                    // Tracked only after the result is shown, and only for a single selection.
                    trackingService.trackAction(inviteFriendsTracking.trackInvite(contacts))
                }
            }
        }
    }

    override fun onClose() {
        view?.close()
    }

    /**
     * Skip still reports a result, using SimpleEvrivio, so the flow continues without a chosen
     * contact.
     */
    override fun onSkip() {
        trackingService.trackAction(inviteFriendsTracking.trackSkip())
        view?.showInviteResult(Evrivio.SimpleEvrivio, ticketId, source)
    }
}
