/*
 * Shows the same kinds of contact rows in a list where at most one entry is chosen, with a radio
 * button on each row. View types map to holders, and rows map to bind calls, through the same
 * dispatch as a multi-select list. The row holders here do not react to check-state changes;
 * instead, a click on the row or its radio button calls replaceSelection with the bound entry.
 * replaceSelection rewrites selectedContactsSet, notifies listener and rebinds every row, and each
 * bind then sets its radio button from the set.
 */
package app.contacts.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.data.model.social.ContactEntry
import component.AppComponent
import image.ImageLoader
import ui.binding.ItemContactSingleSelectionBinding
import ui.binding.ViewInviteFriendsCloseFriendsHeaderBinding
import ui.binding.ViewInviteFriendsSmsHeaderBinding2

internal class SingleSelectContactsAdapter : ContactListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ContactListItem.ItemType.fromType(viewType)) {
            ContactListItem.ItemType.CLOSE_FRIEND_HEADER -> SingleSelectHeaderViewHolder(
                ViewInviteFriendsCloseFriendsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            ContactListItem.ItemType.CLOSE_FRIEND -> SingleSelectCloseFriendViewHolder(
                ItemContactSingleSelectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            ContactListItem.ItemType.SMS_HEADER -> SingleSelectSmsHeaderViewHolder(
                ViewInviteFriendsSmsHeaderBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> SingleSelectContactViewHolder(
                ItemContactSingleSelectionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

    override fun getItemViewType(position: Int): Int =
        differ.currentList[position].viewType.type

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        when {
            item is ContactListItem.CloseFriendRow ->
                (holder as SingleSelectCloseFriendViewHolder).bind(item.closeFriend)
            item is ContactListItem.AddressBookRow ->
                (holder as SingleSelectContactViewHolder).bind(item.contactEntry)
        }
    }

    private class SingleSelectHeaderViewHolder(
        binding: ViewInviteFriendsCloseFriendsHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class SingleSelectSmsHeaderViewHolder(binding: ViewInviteFriendsSmsHeaderBinding2) :
        RecyclerView.ViewHolder(binding.root)

    inner class SingleSelectContactViewHolder(private val binding: ItemContactSingleSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var contact: ContactEntry.AddressBookEntry? = null

        init {
            // Unlike a check-change listener, a click listener does not fire when bind sets
            // isChecked, so rebinding rows never alters the selection.
            binding.rbContactSelection.setOnClickListener {
                toggleSelection()
            }
            // Row taps and radio taps take the same path, so either one selects or clears the
            // entry.
            itemView.setOnClickListener {
                toggleSelection()
            }
        }

        private fun toggleSelection() {
            // Does nothing until bind has stored an entry.
            contact?.let { replaceSelection(it) }
        }

        fun bind(contact: ContactEntry.AddressBookEntry) {
            this.contact = contact
            binding.tvContactName.text = contact.addressBookContact.name
            binding.tvContactPhone.text = contact.addressBookContact.phoneNumber
            // A RadioButton checks itself when clicked and cannot uncheck itself. The full rebind
            // after replaceSelection resets it from the set, which is what clears the button when
            // the same entry is tapped twice.
            binding.rbContactSelection.isChecked = selectedContactsSet.contains(contact)

            // First letter of each space-separated word, joined: "Ana María López" gives "AML"; an
            // empty name gives an empty string.
            binding.tvInitials.text = contact.addressBookContact.name.split(' ').mapNotNull { s ->
                s.firstOrNull()?.toString()
            }.fold("") { s1, s2 -> "$s1$s2" }

            binding.tvContactPhoneType.text = contact.addressBookContact.type
        }
    }

    inner class SingleSelectCloseFriendViewHolder(
        private val binding: ItemContactSingleSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var closeFriend: ContactEntry.CloseFriendEntry? = null

        init {
            binding.rbContactSelection.setOnClickListener {
                toggleSelection()
            }
            itemView.setOnClickListener {
                toggleSelection()
            }
        }

        private fun toggleSelection() {
            closeFriend?.let { replaceSelection(it) }
        }

        @SuppressLint("")
        fun bind(closeFriendEntry: ContactEntry.CloseFriendEntry) {
            closeFriend = closeFriendEntry
            binding.tvContactName.text = StringBuilder().apply {
                append(closeFriendEntry.closeFriend.firstName)
                append(" ")
                append(closeFriendEntry.closeFriend.lastName)
            }
            binding.rbContactSelection.isChecked = selectedContactsSet.contains(closeFriendEntry)
            // The photo replaces the initials, and INVISIBLE keeps the initials' space in the
            // layout. The address-book holder leaves these visibilities at the layout defaults.
            binding.tvInitials.visibility = View.INVISIBLE

            binding.ivContactImage.visibility = View.VISIBLE
            AppComponent.get().provideImageLoader().load(
                url = closeFriendEntry.closeFriend.photoUrl,
                view = binding.ivContactImage,
                shape = ImageLoader.Shape.CIRCULAR
            )

            // Hides the description block, since no phone number or phone type is shown for close
            // friends.
            binding.llDescriptionContainer.visibility = View.GONE
        }
    }

    // Keeps at most one selected entry; selecting the current one again clears the selection.
    private fun replaceSelection(entry: ContactEntry) {
        // Trace: with {A} selected, tapping B reports A removed, clears the set, adds B and
        // reports B selected. Tapping A again reports A removed and, because old equals entry,
        // leaves the set empty. With an empty set, tapping A only adds A and reports it.
        val old = selectedContactsSet.firstOrNull()
        old?.let { listener?.onContactRemoved(it) }
        selectedContactsSet.clear()
        if (old != entry) {
            selectedContactsSet.add(entry)
            listener?.onContactSelected(entry)
        }
        listener?.onContactsSelectionChanged(selectedContactsSet)
        // Rebinds every row because the previously chosen row can be anywhere in the list and its
        // radio button must be unchecked.
        notifyDataSetChanged()
    }
}
