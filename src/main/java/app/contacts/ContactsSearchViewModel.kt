package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalverex.fever.data.model.social.CloseFriend
import com.jalverex.fever.data.model.social.ContactEntry
import contactdata.ContactEntry as ContactEntry2
import contacts.ContactItem
import contacts.ContactsSearch
import component.AppComponent
import experiment.ExperimentManager
import app.exchange.FeatureFlag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.result.Result
import org.koin.core.context.GlobalContext
import permission.provider.PermissionSource
import app.remote.api.SocialApi
import java.util.LinkedList
import java.util.Locale

/**
 * ContactsSearchViewModel searches close friends and address book contacts
 * based on a search term.
 *
 * @param loadCloseFriends Flag to indicate if close friends should be loaded or not
 * @param loadContacts Flag to indicate if contacts should be loaded or not
 * @param contactsRepository Repository to load contacts
 * @param socialUserRepository Repository to load social content
 * @param experimentManager Experiment manager to check if features are enabled
 * @param defaultDispatcher Dispatcher to run the coroutines
 */
class ContactsSearchViewModel(
    private val loadCloseFriends: Boolean = true,
    private val loadContacts: Boolean = true,
    // Dependency Injection
    internal val contactsRepository: ContactsSearch = AppComponent.get().contactsRepository(),
    private val socialUserRepository: SocialApi = AppComponent.get().provideSocialUserRepository(),
    private val experimentManager: ExperimentManager = GlobalContext.get().get(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Close friends loaded from the server.
     */
    internal var closeFriends: List<CloseFriend>? = null

    internal val closeFriendsCountState: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Address Book contacts to display to user.
     */
    internal val addressBookContacts = MediatorLiveData<List<ContactEntry.AddressBookEntry>>()

    /**
     * Close friends to display to user.
     */
    internal val closeFriendEntries = MediatorLiveData<List<ContactEntry.CloseFriendEntry>>()

    internal val uiState = MediatorLiveData<ContactsAction>()
    internal val searchState = MediatorLiveData<SearchResult>()
    internal val searchQuery = MediatorLiveData<String>()
    internal val visibilityState = MediatorLiveData<SearchState>()
    internal val addressBookPermission = MutableLiveData<Boolean>()

    init {
        /**
         * Initializes the different sources of information to display
         */
        observeAddressBook()
        observeCloseFriends()
        observeUiState()

        // The initial "" is emitted after every observer on searchQuery is registered, so each of
        // them runs once with an empty term on the first active observation.
        resetSearchQuery()
        observeSearchState()
        observeVisibilityState()
    }

    /**
     * Fetch the close friends from the server
     *
     * @return The list of close friends
     */
    internal suspend fun fetchCloseFriends(): List<CloseFriend> {
        return when (val friendsResult = this@ContactsSearchViewModel.socialUserRepository.getCloseFriends()) {
            is Result.Success -> friendsResult.unwrap()
            else -> emptyList()
        }
    }

    /**
     * Filter the close friends based on the search term
     *
     * @param closeFriends The list of close friends
     * @param searchTerm The search term
     *
     * @return The filtered list of close friends
     */
    internal suspend fun filterCloseFriends(
        closeFriends: List<CloseFriend>?,
        searchTerm: String
    ): List<ContactEntry.CloseFriendEntry> {
        return withContext(this@ContactsSearchViewModel.defaultDispatcher) {
            CloseFriendsFilter(
                closeFriends = closeFriends,
                searchTerm = searchTerm
            ).filter()
        }
    }

    /**
     * Observe for data from close friends
     */
    private fun observeCloseFriends() {
        if (loadCloseFriends && experimentManager.isFeatureEnabled(FeatureFlag.SocialCloseFriends)) {
            // Fetch
            viewModelScope.launch {
                // Any non-success result becomes an empty list, so a failed request looks the same
                // as having no close friends.
                closeFriends = fetchCloseFriends()
                // The count is set before the entries, so the close friends observer in
                // observeUiState sees the final count when the entries change.
                closeFriendsCountState.value = closeFriends?.size ?: 0
                // Filters with the current query in case the user typed before the request
                // finished; later queries are handled by the source added below.
                closeFriendEntries.value = filterCloseFriends(
                    closeFriends,
                    searchQuery.value ?: ""
                )
            }

            // Observe
            closeFriendEntries.addSource(searchQuery, FunctionObserver { searchTerm ->
                viewModelScope.launch(block = SearchResultsCollector(this@ContactsSearchViewModel, searchTerm))
            })
        } else {
            // Setting an empty list here makes the close friends observer run, which can emit
            // Dismissed once the other conditions hold.
            closeFriends = emptyList()
            closeFriendsCountState.value = 0
            closeFriendEntries.value = emptyList()
        }
    }

    /**
     * Observe for data from address book
     */
    private fun observeAddressBook() {
        if (loadContacts) {
            addressBookContacts.addSource(searchQuery, FunctionObserver { searchTerm ->
                if (addressBookPermission.value == true) {
                    viewModelScope.launch(block = SuggestionLoader(this@ContactsSearchViewModel, searchTerm))

                } else {
                    addressBookContacts.value = emptyList()
                }
            })
        } else {
            addressBookContacts.value = emptyList()
        }
    }

    /**
     * Observe for data from ui state
     */
    private fun observeUiState() {
        /**
         * ShowAddressBookContacts from address book
         */
        uiState.addSource(addressBookContacts, FunctionObserver { contactsEntries ->
            when {
                contactsEntries.isNotEmpty() ->
                    uiState.value = ContactsAction.ShowAddressBookContacts(contactsEntries)

                // An empty result while permission is not denied and a term is typed keeps the
                // previous state, so a search with no matches does not dismiss the screen.
                contactsEntries.isEmpty() &&
                        (addressBookPermission.value != false && !searchQuery.value.isNullOrEmpty()) -> return@FunctionObserver

                // Dismissed is only emitted when no close friends were loaded; otherwise the close
                // friends source decides what is shown.
                closeFriendsCountState.value == 0 -> uiState.value = ContactsAction.Dismissed
            }
        })

        /**
         * ShowCloseFriends contacts from close friends friends list
         */
        uiState.addSource(closeFriendEntries, FunctionObserver { closeFriendsEntries ->
            when {
                closeFriendsEntries.isNotEmpty() ->
                    uiState.value = ContactsAction.ShowCloseFriends(closeFriendsEntries)

                // All four conditions must hold, so an empty filter result during a search or with
                // address book entries present leaves the last state in place.
                closeFriendsEntries.isEmpty()
                        && closeFriendsCountState.value == 0
                        && searchQuery.value.isNullOrEmpty()
                        && addressBookContacts.value?.isEmpty() == true ->
                    uiState.value = ContactsAction.Dismissed
            }
        })
    }

    private fun observeSearchState() {
        searchState.addSource(searchQuery, FunctionObserver { searchTerm ->
            viewModelScope.launch(block = SearchWithCount(this@ContactsSearchViewModel, searchTerm))
        })
    }

    /**
     * Observe for data from visibility state
     */
    private fun observeVisibilityState() {
        /**
         * Updates the visibility state based on the address book permission
         */
        visibilityState.addSource(addressBookPermission, FunctionObserver { permissionState ->
            visibilityState.value = when {
                permissionState.not() -> when {
                    (closeFriendsCountState.value ?: -1) <= 0 -> SearchState.Idle

                    else -> SearchState.Searching
                }

                else -> SearchState.Searching
            }
        })

        /**
         * Updates the visibility state based on the close friends count
         */
        visibilityState.addSource(closeFriendsCountState, FunctionObserver { closeFriendsCount ->
            visibilityState.value = when {
                // Idle needs both no close friends and permission not granted; a null permission
                // counts as not granted here.
                closeFriendsCount <= 0
                        && addressBookPermission.value != true -> SearchState.Idle

                else -> SearchState.Searching
            }
        })
    }

    private fun resetSearchQuery() {
        // Registered before the initial value is set; when permission becomes true the query is
        // reset through ResetQueryOnTrue, which re-triggers the search observers.
        searchQuery.addSource(addressBookPermission, FunctionObserver(ResetQueryOnTrue(searchQuery)))
        searchQuery.value = ""
    }

    /**
     * Convert list of [ContactEntry2] to list of [ContactEntry.AddressBookEntry]
     *
     * @param contacts list of [ContactEntry2] to convert
     *
     * @return list of [ContactEntry.AddressBookEntry], one per phone
     */
    internal fun toAddressBookEntries(contacts: List<ContactEntry2>): List<ContactEntry.AddressBookEntry> {
        // Each contact yields one entry per phone; a contact with two phones gives two entries and
        // one with none gives no entry.
        val entries = LinkedList<ContactEntry.AddressBookEntry>()
        contacts.forEach { contact ->
            contact.phones.forEach { phone ->
                entries.add(ContactEntry.AddressBookEntry(ContactItem(contact.name, phone.phoneNumber, phone.label)))
            }
        }
        return entries
    }

    /**
     * LiveData with the close friends count
     */
    fun getCloseFriendsCount(): LiveData<Int> = closeFriendsCountState


    /**
     * LiveData with the UI state
     */
    fun getUiState(): LiveData<ContactsAction> = uiState

    /**
     * LiveData with the search state
     */
    fun getSearchState(): LiveData<SearchResult> = searchState

    /**
     * LiveData with the visibility state
     */
    fun getVisibilityState(): LiveData<SearchState> = visibilityState

    /**
     * Update the current permission state for the specified [permissionType]
     * @param permissionType The permission type
     * @param granted The permission granted result/state
     */
    fun setAddressBookPermission(permissionType: PermissionSource, granted: Boolean) {
        when (permissionType) {
            // Other permission sources are ignored, so only the address book permission affects
            // this screen.
            PermissionSource.ADDRESS_BOOK -> addressBookPermission.value = granted
            else -> {}
        }
    }

    /**
     * Update the current search query
     * @param string The search query
     */
    fun setSearchQuery(string: String) {
        this.searchQuery.value = string
    }

    /**
     * CloseFriendsFilter filters a list with CloseFriend entries based on a desired term
     * @param searchTerm The term to filter the content
     * @param closeFriends The list of close friends
     */
    private data class CloseFriendsFilter(
        private val closeFriends: List<CloseFriend>?,
        private val searchTerm: String
    ) {
        /**
         * Filter the close friends based on the search term
         * @return The filtered list of close friends
         */
        fun filter(): List<ContactEntry.CloseFriendEntry> {
            // Matching is a case-insensitive substring check on the first, last or middle name; an
            // empty term matches every friend and a null list gives an empty result.
            return closeFriends?.filter { friend ->
                friend.firstName.lowercase(Locale.getDefault())
                    .contains(searchTerm.lowercase(Locale.getDefault())) ||
                        friend.lastName.lowercase(Locale.getDefault())
                            .contains(searchTerm.lowercase(Locale.getDefault())) ||
                        friend.middleName.orEmpty()
                            .lowercase(Locale.getDefault())
                            .contains(searchTerm.lowercase(Locale.getDefault()))
            }?.map { contactEntry ->
                ContactEntry.CloseFriendEntry(contactEntry)
            }.orEmpty()
        }
    }
}
