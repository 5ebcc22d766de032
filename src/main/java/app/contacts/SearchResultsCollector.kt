/*
 * Coroutine block that stores filterCloseFriends, applied to the view model's close friends and
 * search term, in closeFriendEntries.
 */
package app.contacts

import kotlinx.coroutines.CoroutineScope

class SearchResultsCollector(
    private val viewModel: ContactsSearchViewModel,
    private val searchTerm: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        with(viewModel) {
            closeFriendEntries.value = filterCloseFriends(closeFriends, searchTerm)
        }
    }
}
