/*
 * Shows contact rows (headers, close friends and address-book entries) in a list where any number
 * of entries can be ticked. onCreateViewHolder picks a holder from the row's view type, and
 * onBindViewHolder passes the row's entry to the matching holder. Each row holder remembers its
 * bound entry. When its checkbox changes, the holder adds or removes that entry in the inherited
 * selectedContactsSet and reports the change to listener. bind reads the same set back, so
 * recycled rows show the right tick.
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
import ui.binding.ContactSelectionItemBinding
import ui.binding.ViewInviteFriendsCloseFriendsHeaderBinding
import ui.binding.ViewInviteFriendsSmsHeaderBinding

internal class MultiSelectContactsAdapter : ContactListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ContactListItem.ItemType.fromType(viewType)) {
            ContactListItem.ItemType.CLOSE_FRIEND_HEADER -> MultiSelectHeaderViewHolder(
                ViewInviteFriendsCloseFriendsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            ContactListItem.ItemType.CLOSE_FRIEND -> MultiSelectCloseFriendViewHolder(
                ContactSelectionItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            ContactListItem.ItemType.SMS_HEADER -> MultiSelectSmsHeaderViewHolder(
                ViewInviteFriendsSmsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> MultiSelectContactViewHolder(
                ContactSelectionItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

    override fun getItemViewType(position: Int): Int =
        differ.currentList[position].viewType.type

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Header rows need no binding. The casts rely on each row's class matching the view type from
     * getItemViewType; if they disagree, a ClassCastException is thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        when {
            item is ContactListItem.CloseFriendRow ->
                (holder as MultiSelectCloseFriendViewHolder).bind(
                    item.closeFriend
                )
            item is ContactListItem.AddressBookRow ->
                (holder as MultiSelectContactViewHolder).bind(
                    item.contactEntry
                )
        }
    }

    private class MultiSelectHeaderViewHolder(binding: ViewInviteFriendsCloseFriendsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class MultiSelectSmsHeaderViewHolder(binding: ViewInviteFriendsSmsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class MultiSelectContactViewHolder(private val binding: ContactSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var contact: ContactEntry.AddressBookEntry? = null

        init {
            // This fires on taps and also whenever bind sets isChecked to a different value. The
            // whole-set callback at the end runs even while no entry has been bound.
            binding.checkBox.setOnCheckedChangeListener { _, checked ->
                contact?.let {
                    if (checked) {
                        selectedContactsSet.add(it)
                        listener?.onContactSelected(it)
                    } else {
                        selectedContactsSet.remove(it)
                        listener?.onContactRemoved(it)
                    }
                }
                listener?.onContactsSelectionChanged(selectedContactsSet)
            }
            // Tapping anywhere on the row flips the checkbox, which sends the change through the
            // listener above, so row taps and box taps share one update path.
            itemView.setOnClickListener { binding.checkBox.toggle() }
        }

        fun bind(contact: ContactEntry.AddressBookEntry) {
            // The entry is stored before isChecked is set below, so any check-change callback that
            // assignment triggers acts on this entry rather than on the previously bound one.
            this.contact = contact
            binding.contactName.text = contact.addressBookContact.name
            binding.contactPhone.text = contact.addressBookContact.phoneNumber
            binding.checkBox.isChecked = selectedContactsSet.contains(contact)

            // Takes the first character of each space-separated word and joins them: "Ana María
            // López" gives "AML". Empty words from double spaces add nothing, and an empty name
            // gives an empty string.
            binding.initials.text = contact.addressBookContact.name.split(' ').mapNotNull { s ->
                s.firstOrNull()?.toString()
            }.fold("") { s1, s2 -> "$s1$s2" }

            binding.contactPhoneType.text = contact.addressBookContact.type
        }
    }

    inner class MultiSelectCloseFriendViewHolder(private val binding: ContactSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var closeFriend: ContactEntry.CloseFriendEntry? = null

        init {
            binding.checkBox.setOnCheckedChangeListener { _, checked ->
                closeFriend?.let {
                    if (checked) {
                        selectedContactsSet.add(it)
                        listener?.onContactSelected(it)
                    } else {
                        selectedContactsSet.remove(it)
                        listener?.onContactRemoved(it)
                    }
                }
                listener?.onContactsSelectionChanged(selectedContactsSet)
            }
            itemView.setOnClickListener { binding.checkBox.toggle() }
        }

        @SuppressLint("")
        fun bind(closeFriendEntry: ContactEntry.CloseFriendEntry) {
            closeFriend = closeFriendEntry
            binding.contactName.text = StringBuilder().apply {
                append(closeFriendEntry.closeFriend.firstName)
                append(" ")
                append(closeFriendEntry.closeFriend.lastName)
            }
            binding.checkBox.isChecked = selectedContactsSet.contains(closeFriendEntry)
            // Close friends show a photo instead of initials, and INVISIBLE keeps the initials'
            // space in the layout. The address-book holder never sets these visibilities, so its
            // rows rely on the layout defaults.
            binding.initials.visibility = View.INVISIBLE

            binding.contactImage.visibility = View.VISIBLE

            AppComponent.get().provideImageLoader().load(
                url = closeFriendEntry.closeFriend.photoUrl,
                view = binding.contactImage,
                shape = ImageLoader.Shape.CIRCULAR
            )

            // Hides the description block, since no phone number or phone type is filled in for
            // close friends.
            binding.descriptionContainer.visibility = View.GONE
        }
    }
}
