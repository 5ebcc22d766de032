/*
 * Counts contacts and matching close friends for the input and posts the sum as a SearchResult.
 */
package app.contacts

import com.jalverex.fever.data.model.social.CloseFriend
import kotlinx.coroutines.CoroutineScope

class SearchWithCount(
    private val viewModel: ContactsSearchViewModel,
    private val input: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // Without address book permission, contacts add 0 and the repository is not queried.
            val count = if (addressBookPermission.value != true) {
                0
            } else {
                contactsRepository.countContacts(input)
            }
            // Null closeFriends ends the block, leaving searchState unchanged.
            val matchedCloseFriends: List<CloseFriend> = closeFriends ?: return@apply
            searchState.value =
                SearchResult(input, count + filterCloseFriends(matchedCloseFriends, input).size)
        }
    }
}
