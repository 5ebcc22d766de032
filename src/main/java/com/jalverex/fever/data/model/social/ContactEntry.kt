/*
 * Lets one list mix close friends and address-book contacts, told apart by subtype.
 */
package com.jalverex.fever.data.model.social

import contacts.ContactItem

sealed class ContactEntry {
    data class CloseFriendEntry(val closeFriend: CloseFriend) : ContactEntry()
    data class AddressBookEntry(val addressBookContact: ContactItem) : ContactEntry()
}
