/*
 * Sealed action types for contacts; a `when` over them must cover all three cases.
 */
package app.contacts

import com.jalverex.fever.data.model.social.ContactEntry

sealed class ContactsAction {
    /**
     * A singleton with no data, so every instance is the same object.
     */
    object Dismissed : ContactsAction()

    data class ShowCloseFriends(val closeFriends: List<ContactEntry.CloseFriendEntry>) : ContactsAction()

    data class ShowAddressBookContacts(val addressBookContacts: List<ContactEntry.AddressBookEntry>) : ContactsAction()
}
