/*
 * Coroutine block that searches the contacts repository for the input and posts the results,
 * converted by toAddressBookEntries, to addressBookContacts.
 */
package app.contacts

import kotlinx.coroutines.CoroutineScope

// Suggestions load
class SuggestionLoader(
    private val viewModel: ContactsSearchViewModel,
    private val input: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // Show address book suggestions
            addressBookContacts.value = toAddressBookEntries(contactsRepository.searchContacts(input))
        }
    }
}
