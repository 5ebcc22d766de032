/*
 * Turns contact-picker and invite-friends callbacks for one ticket into analytics events. The
 * ticket id and source are fixed at construction and no other state is kept. Several events share
 * paramsProvider, so they all report the ticket id the same way. trackInvite and trackSkip reuse
 * onShareTicket and onNone.
 */
package app.belvivia

import analytics.PropertyName
import app.contacts.SearchResult
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.social.ContactEntry
import friends.ContactsActions
import invitefriends.InviteFriendsTracking
import params.ParamsProvider

class TicketContactsActions(private val ticketId: Long, private val source: String) : ContactsActions,
    InviteFriendsTracking {
    /**
     * The id is stored as a string here, so ticket 42 becomes "42" under the TICKET_ID property
     * name.
     */
    private val paramsProvider: ParamsProvider = ParamsProvider {
        mapOf(PropertyName.TICKET_ID.propertyName to ticketId.toString())
    }

    /**
     * The selected set is not read, so the event carries only the source and the ticket params.
     */
    override fun onSelectAll(selectedContacts: Set<ContactEntry>): AnalyticsEvent {
        return AnalyticsEvent.SourceWithExtrasEvent(source, paramsProvider)
    }

    override fun onToggleContact(selected: Boolean, contactEntry: ContactEntry): AnalyticsEvent {
        val contactType: AnalyticsEvent.ContactEvent.ContactType
        // Any entry that is not an AddressBookEntry is reported as a close friend.
        if (contactEntry is ContactEntry.AddressBookEntry) {
            contactType = AnalyticsEvent.ContactEvent.ContactType.ADDRESS_BOOK
        } else {
            contactType = AnalyticsEvent.ContactEvent.ContactType.CLOSE_FRIEND
        }
        val action: AnalyticsEvent.ContactEvent.ContactAction
        if (selected) {
            action = AnalyticsEvent.ContactEvent.ContactAction.ENABLE
        } else {
            action = AnalyticsEvent.ContactEvent.ContactAction.DISABLE
        }
        return AnalyticsEvent.ContactEvent(action, contactType, source, paramsProvider)
    }

    override fun onShareTicket(): AnalyticsEvent {
        // The ticket id is passed as a string here, without paramsProvider.
        return AnalyticsEvent.LoadTicketTransferInvite(ticketId.toString(), source)
    }

    override fun onOpenAddressBook(): AnalyticsEvent {
        return AnalyticsEvent.ScreenEvent(source, paramsProvider)
    }

    override fun onNone(): AnalyticsEvent {
        // This is a fixed event with no source or ticket id.
        return AnalyticsEvent.TapOnSearchContacts
    }

    override fun onSearchResultSelected(searchResult: SearchResult): AnalyticsEvent {
        return AnalyticsEvent.SearchContactsQuery(searchResult.searchQuery, searchResult.searchResultCount)
    }

    override fun onCountSelected(count: Int): AnalyticsEvent {
        return AnalyticsEvent.FriendsCountEvent(count, source)
    }

    /** Transferring to the picked contact is the ticket's transfer invite. */
    override fun trackInvite(contacts: Set<ContactEntry>): AnalyticsEvent = onShareTicket()

    /** Skipping picks no contact. */
    override fun trackSkip(): AnalyticsEvent = onNone()
}
