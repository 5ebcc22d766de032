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
        when (ContactListItem.ItemType.fromViewType(viewType)) {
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
        viewState().items()[position].itemType().viewType()

    override fun getItemCount(): Int = viewState().items().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = viewState().items()[position]
        when {
            item is ContactListItem.CloseFriendItem ->
                (holder as MultiSelectCloseFriendViewHolder).bind(
                    item.entry()
                )
            item is ContactListItem.AddressBookItem ->
                (holder as MultiSelectContactViewHolder).bind(
                    item.entry()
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
            binding.checkBox.setOnCheckedChangeListener { _, checked ->
                contact?.let {
                    if (checked) {
                        selectedEntries.add(it)
                        selectionListener?.onSelectionAdded(it)
                    } else {
                        selectedEntries.remove(it)
                        selectionListener?.onSelectionRemoved(it)
                    }
                }
                selectionListener?.onSelectionChanged(selectedEntries)
            }
            itemView.setOnClickListener { binding.checkBox.toggle() }
        }

        fun bind(contact: ContactEntry.AddressBookEntry) {
            this.contact = contact
            binding.contactName.text = contact.person().name()
            binding.contactPhone.text = contact.person().phone().number
            binding.checkBox.isChecked = selectedEntries.contains(contact)

            binding.initials.text = contact.person().name().split(*charArrayOf()).mapNotNull { s ->
                s.firstOrNull()?.toString()
            }.reduce { s1, s2 -> "$s1$s2" }

            binding.contactPhoneType.text = contact.person().phone().type
        }
    }

    inner class MultiSelectCloseFriendViewHolder(private val binding: ContactSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var closeFriend: ContactEntry.CloseFriendEntry? = null

        init {
            binding.checkBox.setOnCheckedChangeListener { _, checked ->
                closeFriend?.let {
                    if (checked) {
                        selectedEntries.add(it)
                        selectionListener?.onSelectionAdded(it)
                    } else {
                        selectedEntries.remove(it)
                        selectionListener?.onSelectionRemoved(it)
                    }
                }
                selectionListener?.onSelectionChanged(selectedEntries)
            }
            itemView.setOnClickListener { binding.checkBox.toggle() }
        }

        @SuppressLint("")
        fun bind(closeFriendEntry: ContactEntry.CloseFriendEntry) {
            closeFriend = closeFriendEntry
            binding.contactName.text = StringBuilder().apply {
                append(closeFriendEntry.person().firstName)
                append(" ")
                append(closeFriendEntry.person().lastName)
            }
            binding.checkBox.isChecked = selectedEntries.contains(closeFriendEntry)
            binding.initials.visibility = View.INVISIBLE

            binding.ivContactImage.visibility = View.VISIBLE

            AppComponent.get().provideImageLoader().load(
                url = closeFriendEntry.person().photoUrl,
                imageView = binding.ivContactImage,
                cropType = ImageLoader.CropType.CIRCULAR
            )

            binding.descriptionContainer.visibility = View.GONE
        }
    }
}
