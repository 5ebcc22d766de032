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
import ui.binding.ViewInviteFriendsSingleSelectSmsHeaderBinding

internal class SingleSelectContactsAdapter : ContactListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ContactListItem.ItemType.fromViewType(viewType)) {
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
                ViewInviteFriendsSingleSelectSmsHeaderBinding.inflate(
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
        viewState().items()[position].itemType().viewType()

    override fun getItemCount(): Int = viewState().items().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = viewState().items()[position]
        when {
            item is ContactListItem.CloseFriendItem ->
                (holder as SingleSelectCloseFriendViewHolder).bind(item.entry())
            item is ContactListItem.AddressBookItem ->
                (holder as SingleSelectContactViewHolder).bind(item.entry())
        }
    }

    private class SingleSelectHeaderViewHolder(
        binding: ViewInviteFriendsCloseFriendsHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class SingleSelectSmsHeaderViewHolder(binding: ViewInviteFriendsSingleSelectSmsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SingleSelectContactViewHolder(private val binding: ItemContactSingleSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var contact: ContactEntry.AddressBookEntry? = null

        init {
            binding.rbContactSelection.setOnClickListener {
                toggleSelection()
            }
            itemView.setOnClickListener {
                toggleSelection()
            }
        }

        private fun toggleSelection() {
            contact?.let { replaceSelection(it) }
        }

        fun bind(contact: ContactEntry.AddressBookEntry) {
            this.contact = contact
            binding.tvContactName.text = contact.person().name()
            binding.tvContactPhone.text = contact.person().phone().number
            binding.rbContactSelection.isChecked = selectedEntries.contains(contact)

            binding.tvInitials.text = contact.person().name().split(*charArrayOf()).mapNotNull { s ->
                s.firstOrNull()?.toString()
            }.reduce { s1, s2 -> "$s1$s2" }

            binding.tvContactPhoneType.text = contact.person().phone().type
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
                append(closeFriendEntry.person().firstName)
                append(" ")
                append(closeFriendEntry.person().lastName)
            }
            binding.rbContactSelection.isChecked = selectedEntries.contains(closeFriendEntry)
            binding.tvInitials.visibility = View.INVISIBLE

            binding.ivContactImage.visibility = View.VISIBLE
            AppComponent.get().provideImageLoader().load(
                url = closeFriendEntry.person().photoUrl,
                imageView = binding.ivContactImage,
                cropType = ImageLoader.CropType.CIRCULAR
            )

            binding.llDescriptionContainer.visibility = View.GONE
        }
    }

    // Keeps at most one selected entry; selecting the current one again clears the selection.
    private fun replaceSelection(entry: ContactEntry) {
        val old = selectedEntries.firstOrNull()
        old?.let { selectionListener?.onSelectionRemoved(it) }
        selectedEntries.clear()
        if (old != entry) {
            selectedEntries.add(entry)
            selectionListener?.onSelectionAdded(entry)
        }
        selectionListener?.onSelectionChanged(selectedEntries)
        notifyDataSetChanged()
    }
}
