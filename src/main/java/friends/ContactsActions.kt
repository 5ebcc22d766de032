package friends

import app.contacts.SearchResult
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.model.social.ContactEntry

/**
 * Builds the tracking event for each action taken on a contacts picker.
 */
interface ContactsActions {
    fun onSelectAll(selectedContacts: Set<ContactEntry>): AnalyticsEvent
    fun onToggleContact(selected: Boolean, contactEntry: ContactEntry): AnalyticsEvent
    fun onShareTicket(): AnalyticsEvent
    fun onOpenAddressBook(): AnalyticsEvent
    fun onNone(): AnalyticsEvent
    fun onSearchResultSelected(searchResult: SearchResult): AnalyticsEvent
    fun onCountSelected(count: Int): AnalyticsEvent
}
