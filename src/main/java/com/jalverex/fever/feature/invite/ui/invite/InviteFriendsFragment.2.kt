/*
 * Hosts a contact picker for inviting friends and acts as the view side of an
 * InviteFriendsPresenter, forwarding every click, selection and search change to it and applying
 * the presenter's callbacks to the layout. Contact lists, selection counts and search state arrive
 * from a fragment-scoped ContactsViewModel as LiveData and are routed into a single or multi
 * selection adapter. Permission results from the embedded banner are passed back into that view
 * model, which can trigger a reload. setPresenter must run before the view is created, because
 * onViewCreated binds the presenter and onDestroyView releases it.
 */
package com.jalverex.fever.feature.invite.ui.invite

import Ai.Contact
import Ci.PermissionEventSource
import Di.ContactSelectionListener
import Di.ContactsAdapter
import Di.InviteFriendsPresenter
import Di.InviteFriendsView
import Di.MultiSelectionAdapter
import Di.SingleSelectionAdapter
import Yq.StringResources
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.feature.invite.ui.permissions.PermissionsBannerFragment
import com.jalverex.fever.feature.invite.ui.permissions.PermissionsViewModel
import com.jalverex.shared_ui.base.BaseFragment
import es.SearchBarHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mr.setClickListener
import mr.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import wi.R
import yi.EmptyStateBinding
import yi.FragmentInviteFriendsBinding
import yi.SearchBarBinding

abstract class InviteFriendsFragment : BaseFragment(), InviteFriendsView {
    /**
     * Shared by type with the permissions banner child fragment; its results are fed into
     * contactsViewModel by observePermissionResult.
     */
    private val permissionsViewModel: PermissionsViewModel by viewModel()
    /**
     * Null when the fragment has no arguments or the stored value is not a PermissionEventSource;
     * that null is still passed on to the banner.
     */
    private val eventSourceProvider by lazy {
        @Suppress("DEPRECATION")
        arguments?.getSerializable(EVENT_SOURCE) as? PermissionEventSource
    }
    /**
     * Each flag reads true when the key is absent or there are no arguments at all, so a bare
     * instance loads both lists with multi selection.
     */
    private val multiSelectionFlag by lazy { arguments?.getBoolean(MULTI_SELECTION, true) ?: true }
    private val loadCloseFriendsFlag by lazy { arguments?.getBoolean(LOAD_CLOSE_FRIENDS, true) ?: true }
    private val loadContactsFlag by lazy { arguments?.getBoolean(LOAD_CONTACTS, true) ?: true }
    /**
     * Must be assigned through setPresenter before onViewCreated and onDestroyView, or the
     * lateinit access throws.
     */
    private lateinit var presenter: InviteFriendsPresenter<InviteFriendsView>
    private lateinit var contactsViewModel: ContactsViewModel
    private var toolbar: Toolbar? = null
    /**
     * The adapter type is fixed on first access by multiSelectionFlag; both variants share the
     * fragment's lifecycleScope rather than the view's.
     */
    private val adapterProvider: ContactsAdapter by lazy {
        if (multiSelectionFlag) {
            MultiSelectionAdapter(lifecycleScope)
        } else {
            SingleSelectionAdapter(lifecycleScope)
        }
    }
    protected val binding: FragmentInviteFriendsBinding by viewBinding(
        FragmentInviteFriendsBinding::inflate,
    )

    /**
     * Both bindings bind to the same root view as the main binding and are bound again on each
     * access, so they follow the current view's hierarchy.
     */
    private val searchBarBinding: SearchBarBinding get() = SearchBarBinding.bind(binding.root)
    private val emptyStateBinding: EmptyStateBinding get() = EmptyStateBinding.bind(binding.root)

    private fun observeContacts() {
        contactsViewModel.contactsEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ContactsEvent.AddressBook -> showAddressBookContacts(event.contacts)
                is ContactsEvent.CloseFriends -> showCloseFriends(event.contacts)
                // An Empty event replaces the list with the empty state; any later list event
                // restores the list through showContactsList.
                ContactsEvent.Empty -> showEmptyState()
            }
        }
        contactsViewModel.selectionCount.observe(viewLifecycleOwner) {
            presenter.onSelectionCountChanged(it)
        }
    }

    private fun observeSearchState() {
        contactsViewModel.searchState.observe(viewLifecycleOwner) {
            when (it) {
                is SearchState.Loading -> {
                    binding.composeContainer.visibility = View.VISIBLE
                    // The search bar content is set again on every Loading value, each time with a
                    // new FocusRequester.
                    initSearchBar()
                }

                is SearchState.Idle -> {
                    binding.composeContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun observePresenterSelection() {
        contactsViewModel.selectionUpdates.observe(viewLifecycleOwner) {
            presenter.onSelectionUpdate(it)
        }
    }

    private fun setupShareWithLink() {
        binding.llShareWithLinkContainer.setClickListener { presenter.onShareLinkClicked() }
    }

    private fun onSearchQueryChanged(query: String) {
        presenter.onSearchQueryChanged(query)
    }

    private fun showAddressBookContacts(addressBookContacts: List<Contact.AddressBook>) {
        showContactsList()
        adapterProvider.setAddressBookContacts(addressBookContacts)
        smoothScrollToTop()
    }

    private fun showCloseFriends(closeFriends: List<Contact.CloseFriend>) {
        showContactsList()
        adapterProvider.setCloseFriends(closeFriends)
        smoothScrollToTop()
    }

    /**
     * The 300 ms delay gives the adapter time to apply the new list before scrolling; the job runs
     * in the view's scope, so it is cancelled if the view is destroyed within that time.
     */
    private fun smoothScrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            binding.contactsList.smoothScrollToPosition(0)
        }
    }

    private fun observePermissionResult() {
        permissionsViewModel.permissionResults.observe(viewLifecycleOwner) { result ->
            contactsViewModel.onPermissionResult(result.permissions, result.granted)
        }
        // The share-link click listener is installed here, so it exists only once
        // observePermissionResult has run from onViewCreated.
        setupShareWithLink()
    }

    private fun initSearchBar() {
        val focusRequester = FocusRequester()
        binding.composeContainer.apply {
            // Disposing with the view tree lifecycle ties the composition to the fragment's view
            // rather than to the fragment, which can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchBarHost {
                    SearchBarField(
                        focusRequester = focusRequester,
                        onQueryChanged = { onSearchQueryChanged(it) },
                    )
                }
            }
        }
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            val ab = it.supportActionBar
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setDisplayShowHomeEnabled(true)
                it.title = ""
            }
        }
    }

    private fun setupViewModel() {
        // The custom factory ignores modelClass and always builds a ContactsViewModel from the
        // three argument flags; being scoped to this fragment, the instance and its flags survive
        // recreation of the view.
        contactsViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactsViewModel(
                    loadCloseFriends = loadCloseFriendsFlag,
                    loadContacts = loadContactsFlag,
                ) as T
            },
        )[ContactsViewModel::class.java]
        observeContacts()
        observePresenterSelection()
        observeSearchState()
    }

    private fun setupPermissionsBanner() {
        // The banner is added only when contacts are loaded; replace keeps at most one banner in
        // permissionsContainer if this runs again.
        if (loadContactsFlag) {
            with(childFragmentManager.beginTransaction()) {
                replace(
                    binding.permissionsContainer.id,
                    PermissionsBannerFragment.FACTORY.newInstance(
                        eventSourceProvider
                    ),
                )
                commit()
            }
        }
    }

    /**
     * The selection lives in the adapter, so the presenter reads it through this call rather than
     * tracking it itself.
     */
    override fun getSelectedContacts(): Set<Contact> = adapterProvider.selectedContacts()

    fun setPresenter(presenter: InviteFriendsPresenter<InviteFriendsView>) {
        this.presenter = presenter
        this.presenter.attach(this)
    }

    open fun showEmptyState() {
        binding.contactsList.visibility = View.GONE
        binding.composeContainer.visibility = View.GONE
        // Hides the search container together with the list, which showContactsList turns back on.
        emptyStateBinding.emptyState.visibility = View.VISIBLE
    }

    override fun hideSearchClear() {
        searchBarBinding.clearButton.visibility = View.GONE
    }

    override fun setButtonText(buttonTextId: Int) {
        binding.inviteButton.text =
            getText(buttonTextId)
    }

    @SuppressLint("SetTextI18n")
    override fun showSearchQuery(searchQuery: String) {
        // The result reads as the localized search_results text, one space, then the raw query,
        // and the clear button becomes visible.
        searchBarBinding.searchQueryText.text =
            getString(R.string.search_results) + " " + searchQuery
        searchBarBinding.clearButton.visibility = View.VISIBLE
    }

    override fun onSearchTermChanged(searchTerm: String) {
        contactsViewModel.onSearchTermChanged(searchTerm)
    }

    override fun dismissKeyboard() {
        X1()
    }

    override fun enableSubmit() {
        binding.inviteButton.isEnabled = true
    }

    override fun disableSubmit() {
        binding.inviteButton.isEnabled = false
    }

    // Lifecycle methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the presenter before the view goes away; a new view binds it again in
        // onViewCreated.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handled by the presenter and consumed; any other item falls through to
        // the base class.
        if (item.itemId == android.R.id.home) {
            presenter.onNavigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be found before setupToolbar installs it as the support action bar.
        toolbar = view.findViewById(R.id.toolbar)
        setupToolbar()
        presenter.run {
            bind(this@InviteFriendsFragment)
        }
        setupPermissionsBanner()
        val contactsRecycler = view.findViewById<RecyclerView>(R.id.contacts_recycler)
        with(adapterProvider) {
            // Clicks, long clicks and selection changes all go straight to the presenter; the
            // adapter only reports them.
            setSelectionListener(
                object : ContactSelectionListener {
                    override fun onContactClicked(contact: Contact) {
                        presenter.onContactClicked(contact)
                    }

                    override fun onContactLongClicked(contact: Contact) {
                        presenter.onContactLongClicked(contact)
                    }

                    override fun onSelectionChanged(selectedContacts: Set<Contact>) {
                        presenter.onSelectionChanged(selectedContacts)
                    }
                },
            )
        }
        contactsRecycler.apply {
            layoutManager = LinearLayoutManager(this@InviteFriendsFragment.context)
            adapter = adapterProvider
        }
        // CHANGING transitions animate size changes of these containers, such as the list
        // appearing or the search bar hiding, which LayoutTransition does not animate by default.
        binding.contactsLayout.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING,
        )
        binding.listLayout.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING,
        )
        // This observer touches contactsViewModel, which is assigned only on the next line; that
        // works because LiveData delivers values only once the view lifecycle is started.
        observePermissionResult()
        setupViewModel()
        binding.inviteButton.setOnClickListener {
            presenter.onInviteClicked()
        }
    }

    override fun setTitleText(titleId: Int) {
        // The title goes into the layout's own text view, since setupToolbar blanks the activity
        // title.
        binding.titleText.text = StringResources.get(this, titleId)
    }

    open fun showContactsList() {
        emptyStateBinding.emptyState.visibility = View.GONE
        binding.composeContainer.visibility = View.VISIBLE
        binding.contactsList.visibility = View.VISIBLE
    }

    override fun goBack() {
        // Does nothing once the fragment is detached from its activity.
        activity?.onBackPressed()
    }

    override fun setShareViaLinkText(shareViaLinkTextId: Int) {
        binding.shareViaLinkText.text = getString(shareViaLinkTextId)
    }

    /**
     * Like setupToolbar, this takes effect only with an AppCompatActivity that has a support
     * action bar.
     */
    override fun setActionBarIcon(iconId: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(iconId)
    }

    companion object {
        /**
         * Argument keys read by the lazy properties above; a missing boolean key falls back to
         * true.
         */
        private const val EVENT_SOURCE = "event_source"
        private const val MULTI_SELECTION = "is_multiselection"
        private const val LOAD_CLOSE_FRIENDS = "load_close_friends"
        private const val LOAD_CONTACTS = "load_contacts"
    }
}
