package search.plansmapper

import app.search.model.SearchedPlansResponse
import com.jalverex.fever.data.search.data.model.SearchedPlansResponseDTO
import com.jalverex.fever.data.search.data.model.skeleton.ItemContentDTO
import com.jalverex.fever.data.search.data.model.skeleton.toSearchItem
import com.jalverex.fever.data.search.data.model.skeleton.toSectionItem
import search.results.SearchResult

/**
 * A page of searched plans as the search screen reads it; a missing body is an empty last page.
 * Entries and suggestions of unknown type are dropped.
 */
fun SearchedPlansResponseDTO<ItemContentDTO.SearchedPlans>?.toSearchedPlans(): SearchedPlansResponse<SearchResult> =
    SearchedPlansResponse(
        next = this?.next,
        results = this?.results.orEmpty().mapNotNull { it.toSearchItem() },
        suggestions = this?.suggestions.orEmpty().mapNotNull { it.toSectionItem() },
        noResultsFallback = this?.noResultsFallback?.toCarouselModel(),
        trackId = this?.trackId.orEmpty(),
        experimentTags = this?.experimentTags.orEmpty(),
    )
