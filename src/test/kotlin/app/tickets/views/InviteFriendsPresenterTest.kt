/*
 * Checks InviteFriendsPresenter for a ticket transfer with plain JUnit. The screen reports
 * whichever contacts the test has picked, and two lists record what the presenter shows and
 * tracks. With two contacts selected, onContactSelected shows and tracks nothing. With one, it
 * shows that contact's invite result and tracks one event.
 */
package app.tickets.views

import analytics.AnalyticsTracker
import analytics.TrackerName
import app.evrivio.Evrivio
import app.tracking.events.AnalyticsEvent
import analytics.events.NamedEvent
import app.tracking.events.ShareSource
import com.jalverex.fever.data.model.social.ContactEntry
import contacts.ContactItem
import invitefriends.InviteFriendsContent
import invitefriends.InviteFriendsTracking
import org.junit.Assert.assertEquals
import org.junit.Test

class InviteFriendsPresenterTest {

    private val tracked = mutableListOf<NamedEvent>()
    private val shown = mutableListOf<Evrivio>()
    /**
     * Read through selectedContacts each time the presenter asks, so reassigning it changes the
     * selection for the next call.
     */
    private var picked = emptySet<ContactEntry>()

    private val screen = object : InviteContactView {
        override val selectedContacts get() = picked
        override fun close() {}
        override fun showInviteResult(evrivio: Evrivio, ticketId: Long, source: ShareSource) {
            shown += evrivio
        }
    }

    private val presenter = InviteFriendsPresenter(
        ticketId = 7L,
        source = ShareSource.TICKET_TRANSFER,
        trackingService = object : AnalyticsTracker {
            override val name = TrackerName.MIXPANEL
            override fun trackAction(event: NamedEvent) {
                tracked += event
            }
        },
        inviteFriendsTracking = object : InviteFriendsTracking {
            // Both tracking calls return the same event, so the test counts events and cannot tell
            // an invite from a skip.
            override fun trackInvite(contacts: Set<ContactEntry>) = AnalyticsEvent.TapOnSearchContacts
            override fun trackSkip() = AnalyticsEvent.TapOnSearchContacts
        },
        inviteFriendsContent = object : InviteFriendsContent {
            // Resource answers that none of the assertions look at.
            override fun getSubtitleRes(): Int? = null
            override fun getLinkTitleRes() = 0
            override fun getContinueButtonRes() = 0
            override fun getTicketsTitleRes() = 0
        }
    ).also { it.attach(screen) }

    @Test
    fun onlyASingleContactIsTransferredTo() {
        val ana = ContactItem("Ana", "+34600000001")
        picked = setOf(ContactEntry.AddressBookEntry(ana), ContactEntry.AddressBookEntry(ContactItem("Bo", "+34600000002")))
        presenter.onContactSelected()
        assertEquals(emptyList<Evrivio>(), shown)
        assertEquals(0, tracked.size)

        picked = setOf(ContactEntry.AddressBookEntry(ana))
        presenter.onContactSelected()
        assertEquals(listOf<Evrivio>(Evrivio.AddressBookEvrivio(ana)), shown)
        assertEquals(1, tracked.size)
    }
}
