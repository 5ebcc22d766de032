/*
 * Keeps two contact lists, close friends and address-book entries, and flattens them into one row
 * list of section headers and rows, which an AsyncListDiffer compares against the rows shown
 * before. Each setter replaces its whole list and then rebuilds every row, so the two setters can
 * be called in any order. Subclasses supply the view holders and binding, and can use the exposed
 * selection set and listener.
 */
package app.contacts.picker

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalverex.fever.data.model.social.ContactEntry

abstract class ContactListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the rows on screen; submitList works out the changes in the background and then sends
     * the change notifications to this adapter.
     */
    val differ = AsyncListDiffer(
        this,
        DIFF_CALLBACK
    )

    private val addressBookContacts = mutableListOf<ContactEntry.AddressBookEntry>()
    private val closeFriends: MutableList<ContactEntry.CloseFriendEntry> = ArrayList()
    val selectedContactsSet = HashSet<ContactEntry>()
    /**
     * This view returns the same set instance, not a copy, so any change to selectedContactsSet
     * shows through it.
     */
    val selectedContacts: Set<ContactEntry>
        get() = selectedContactsSet

    /**
     * The setter is private, so setListener is the only way to assign it from outside the adapter.
     */
    protected var listener: SelectionListener? = null
        private set

    @Synchronized
    private fun updateRows() {
        val list = arrayListOf<ContactListItem>()
        if (closeFriends.isNotEmpty()) {
            // The list is still empty at this point, so inserting at index 0 and then at 1 keeps
            // the header ahead of the friend rows.
            list.add(0, ContactListItem.CloseFriendHeaderRow)
            list.addAll(
                1,
                closeFriends.map { item -> ContactListItem.CloseFriendRow(item) }
            )
        }
        if (addressBookContacts.isNotEmpty()) {
            list += ContactListItem.SmsHeaderRow
            list += addressBookContacts.map { item -> ContactListItem.AddressBookRow(item) }
        }
        // A new list instance is built on every call, because AsyncListDiffer ignores a list that
        // is the same instance as the one it already holds.
        differ.submitList(list)
    }

    fun setAddressBookContacts(contacts: List<ContactEntry.AddressBookEntry>) {
        // Clearing first replaces the section instead of appending to it; an empty argument
        // removes the section together with its header.
        addressBookContacts.clear()
        addressBookContacts.addAll(contacts)
        updateRows()
    }

    fun setCloseFriends(closeFriends: List<ContactEntry.CloseFriendEntry>) {
        this.closeFriends.clear()
        this.closeFriends.addAll(closeFriends)
        updateRows()
    }

    fun setListener(contactsListAdapterListener: SelectionListener) {
        listener = contactsListAdapterListener
    }

    companion object {
        /**
         * Decides row identity separately from row contents, so a changed entry is redrawn in
         * place instead of being removed and inserted again.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ContactListItem> =
            object : DiffUtil.ItemCallback<ContactListItem>() {

                // Headers match any header of the same kind. Friend rows match by the nested
                // userId, and address-book rows by name together with phoneNumber. Rows of
                // different kinds never match.
                override fun areItemsTheSame(
                    oldRow: ContactListItem,
                    newRow: ContactListItem
                ) =
                    (oldRow is ContactListItem.SmsHeaderRow && newRow is ContactListItem.SmsHeaderRow) ||
                        (oldRow is ContactListItem.CloseFriendHeaderRow && newRow is ContactListItem.CloseFriendHeaderRow) ||
                        (oldRow is ContactListItem.CloseFriendRow && newRow is ContactListItem.CloseFriendRow &&
                            oldRow.closeFriend.closeFriend.userId == newRow.closeFriend.closeFriend.userId) ||
                        (oldRow is ContactListItem.AddressBookRow && newRow is ContactListItem.AddressBookRow &&
                            oldRow.contactEntry.addressBookContact.name == newRow.contactEntry.addressBookContact.name &&
                            oldRow.contactEntry.addressBookContact.phoneNumber == newRow.contactEntry.addressBookContact.phoneNumber)

                // Only consulted for pairs that areItemsTheSame accepted; if the wrapped entries
                // are not equal, the row is rebound.
                override fun areContentsTheSame(
                    oldRow: ContactListItem,
                    newRow: ContactListItem
                ) =
                    (oldRow is ContactListItem.SmsHeaderRow && newRow is ContactListItem.SmsHeaderRow) ||
                        (oldRow is ContactListItem.CloseFriendHeaderRow && newRow is ContactListItem.CloseFriendHeaderRow) ||
                        (oldRow is ContactListItem.CloseFriendRow && newRow is ContactListItem.CloseFriendRow && oldRow.closeFriend == newRow.closeFriend) ||
                        (oldRow is ContactListItem.AddressBookRow && newRow is ContactListItem.AddressBookRow && oldRow.contactEntry == newRow.contactEntry)
            }
    }
}
