/*
 * Callbacks for a contact being added or removed, plus the resulting full selection.
 */
package app.contacts.picker

import com.jalverex.fever.data.model.social.ContactEntry

interface SelectionListener {
    fun onContactSelected(contactSelected: ContactEntry)

    fun onContactRemoved(contactRemoved: ContactEntry)

    fun onContactsSelectionChanged(allSelectedContacts: Set<ContactEntry>)
}
