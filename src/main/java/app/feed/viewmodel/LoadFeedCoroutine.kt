/*
 * Suspend block that hands a legal-information fetch result to the carousel view model for
 * appending.
 */
package app.feed.viewmodel

import app.network.result.Result
import kotlinx.coroutines.CoroutineScope
import model.LegalInformation as LegalInformationText

internal class LoadFeedCoroutine(
    private val viewModel: FeedCarouselViewModel,
    private val result: Result<List<LegalInformationText>>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused, and the result is passed on unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appendLegalInformation(result)
    }
}
