/*
 * Buttons, the toolbar's back and closing all go to the presenter. A ContactsSearchViewModel, made
 * from flags in the fragment's arguments, loads the contacts and filters them by the query from
 * onQueryChanged. Its actions fill the adapter, and the presenter reads the picks through
 * selectedContacts. The view is attached to the presenter in onViewCreated and released in
 * onDestroyView, and the binding is non-null only between onCreateView and onDestroyView.
 */
package com.jalverex.fever.invite.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusRequester
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ContactsAction
import app.contacts.ContactsSearchViewModel
import app.contacts.picker.ContactListAdapter
import app.contacts.picker.MultiSelectContactsAdapter
import app.contacts.picker.SingleSelectContactsAdapter
import com.jalverex.fever.chat.presenter.ChatInviteFriendsPresenter
import com.jalverex.fever.chat.presenter.InviteFriendsConfig
import com.jalverex.fever.data.model.social.ContactEntry
import com.jalverex.shared_ui.base.BaseFragment
import invitefriends.BaseInviteFriendsPresenter
import invitefriends.InviteFriendsView
import permission.provider.PermissionSource
import ui.binding.FragmentInviteFriendsBinding

/**
 * Base screen for picking contacts to invite. The hosting activity sets [presenter] when the
 * fragment attaches; each flow's subclass adds what a pick leads to. The list shows the close
 * friends and address book contacts that match the search bar's query.
 */
open class InviteFriendsFragment : BaseFragment(), InviteFriendsView {

    companion object {
        /** The chat's picker: its invitations go by SMS, so it lists the address book's contacts only. */
        fun newInstance(): InviteFriendsFragment = InviteFriendsFragment().apply {
            // Only close friends is turned off. load_contacts and is_multiselection are not set,
            // so they fall back to true: the address book is loaded and several contacts can be
            // picked.
            arguments = Bundle().apply { putBoolean("load_close_friends", false) }
        }
    }

    /**
     * The click listeners and onViewCreated read this, so it must be set before the view is
     * created. Otherwise they throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: BaseInviteFriendsPresenter<*>

    /** The chat's invite screen hands in its channel; the picked contacts are invited to it. */
    fun setConfig(config: InviteFriendsConfig) {
        // This calls requireActivity, so it only works while the fragment is attached.
        presenter = ChatInviteFriendsPresenter(config, requireActivity())
    }

    private var binding: FragmentInviteFriendsBinding? = null

    /** Kept with the fragment, so a recreated view keeps the picked contacts. */
    private val contactsAdapter: ContactListAdapter by lazy {
        // Only an explicit false picks single selection. With no arguments the call gives null,
        // and null != false is true, so the multi-select adapter is used.
        if (arguments?.getBoolean("is_multiselection", true) != false) MultiSelectContactsAdapter() else SingleSelectContactsAdapter()
    }

    private val contactsViewModel by lazy {
        // The fragment owns this view model, not its view, so loaded contacts and the query
        // outlive a view rebuild. The factory runs only when no view model is stored yet, and both
        // load flags default to true when absent.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U = ContactsSearchViewModel(
                    loadCloseFriends = arguments?.getBoolean("load_close_friends", true) != false,
                    loadContacts = arguments?.getBoolean("load_contacts", true) != false,
                ) as U
            }
        ).get(ContactsSearchViewModel::class.java)
    }

    override val selectedContacts: Set<ContactEntry>
        get() = contactsAdapter.selectedContacts

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = InviteBindingInflater(inflater, container, false)
        this.binding = binding
        // Continue and the share-with-link row go straight to the presenter, and so does the
        // toolbar's navigation button.
        binding.btInviteFriendsContinue.setOnClickListener { presenter.onContactSelected() }
        binding.llShareWithLinkContainer.setOnClickListener { presenter.onSkip() }
        binding.toolbar.setNavigationOnClickListener { presenter.onClose() }
        binding.rvInviteFriends.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvInviteFriends.adapter = contactsAdapter
        // The search bar is given this fragment and a new focus requester each time the view is
        // made.
        val searchBar = SearchBarContent(this, FocusRequester())
        binding.composeSearchView.setContent { searchBar.invoke() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the titles below are read from the presenter's content.
        presenter.attach(this)
        presenter.inviteFriendsContent.let { content ->
            binding?.tvInviteFriendsTitle?.setText(content.getTicketsTitleRes())
            binding?.actvShareWithLink?.setText(content.getLinkTitleRes())
            binding?.btInviteFriendsContinue?.setText(content.getContinueButtonRes())
        }
        // The permission is checked here only when the view is created, so a grant made while the
        // view is shown is passed on with the next view.
        contactsViewModel.setAddressBookPermission(
            PermissionSource.ADDRESS_BOOK,
            ContextCompat.checkSelfPermission(view.context, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
        )
        // This is observed with the view's lifecycle, so updates stop with the view.
        // ShowAddressBookContacts and ShowCloseFriends each fill their part of the adapter, and
        // Dismissed changes nothing.
        contactsViewModel.getUiState().observe(viewLifecycleOwner) { action ->
            when (action) {
                is ContactsAction.ShowAddressBookContacts -> contactsAdapter.setAddressBookContacts(action.addressBookContacts)
                is ContactsAction.ShowCloseFriends -> contactsAdapter.setCloseFriends(action.closeFriends)
                ContactsAction.Dismissed -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the view, so the presenter keeps no destroyed view. onViewCreated attaches
        // the next one.
        presenter.view = null
        binding = null
    }

    /** The search bar's query, as it changes. */
    fun onQueryChanged(query: String) {
        contactsViewModel.setSearchQuery(query)
    }

    fun dismissKeyboard() {
        // This does nothing when the fragment has no view.
        hideKeyboard2()
    }

    override fun close() {
        // This finishes the host activity, or does nothing if the fragment is already detached.
        activity?.finish()
    }
}
