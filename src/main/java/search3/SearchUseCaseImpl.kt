/*
 * Runs a plans query through the query source and reshapes a successful response into
 * SearchResults. The response's suggestions come first, and only when the checker reports enabled.
 * At most one plans section follows them. Paging, fallback, tracking id and experiment tags pass
 * through unchanged.
 */
package search3

import app.network.result.Result
import app.resources3.ResourceProvider
import app.search.R
import app.search.features.SearchAnalyticsSource
import app.search.model.PlansSearchQuery
import app.search.model.SearchedPlansResponse
import app.search2.SearchQuerySource
import search.results.SearchResult
import search.results.SectionContent
import java.util.UUID

/**
 * Building the search results by combining suggestions and plans
 */
class SearchUseCaseImpl(
    private val searchRepository: SearchQuerySource,
    private val citiesInSearchResultsFeatureChecker: SearchAnalyticsSource,
    private val resProvider: ResourceProvider
) : SearchUseCase {

    // The plans section only gets a title when the response has suggestions
    private fun buildPlansResult(searchedPlans: List<SearchResult>, hasSuggestions: Boolean): SectionContent =
        SectionContent.PlansContent(
            id = UUID.randomUUID().toString(),
            title = if (hasSuggestions) resProvider.getString(R.string.search_results_plans_label) else "",
            planCardContents = searchedPlans
        )

    private fun mapResponse(response: SearchedPlansResponse<SearchResult>): Result<SearchResults> {
        val finalResults = mutableListOf<SectionContent>()
        val suggestions = response.suggestions

        // The title check below tests the suggestions list, not this flag. With the flag off, 2
        // suggestions and 5 plans, the output is one plans section that has the label title.
        if (citiesInSearchResultsFeatureChecker.isEnabled())
            finalResults.addAll(suggestions)
        // No plans section is added when the response has no plan results, so the final list can
        // be empty.
        if (response.results.isNotEmpty())
            finalResults.add(buildPlansResult(response.results, suggestions.isNotEmpty()))

        return Result.Success(
            SearchResults(
                next = response.next,
                results = finalResults,
                noResultsFallback = response.noResultsFallback,
                trackId = response.trackId,
                experimentTags = response.experimentTags
            )
        )
    }

    /**
     * A repository error becomes a new Result.Error. A success whose unwrap gives null also yields
     * Result.Error.
     */
    override suspend fun search(searchQuery: PlansSearchQuery): Result<SearchResults> =
        when (val repositoryResponse = searchRepository.search(searchQuery)) {
            is Result.Error -> Result.Error()
            is Result.Success -> repositoryResponse.unwrap()?.let { mapResponse(response = it) } ?: Result.Error()
        }
}
