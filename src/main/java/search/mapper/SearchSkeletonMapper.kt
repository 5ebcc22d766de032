/*
 * Builds a search skeleton from its DTO, keeping results whose toSectionItem is non-null and
 * copying the tracker id and experiment tags across.
 */
package search.mapper

import com.jalverex.fever.data.search.data.model.skeleton.SearchSkeletonDTO
import com.jalverex.fever.data.search.data.model.skeleton.toSectionItem
import search.results.SearchSkeleton

fun SearchSkeletonDTO.toSearchSkeleton(): SearchSkeleton =
    SearchSkeleton(
        results.mapNotNull { it.toSectionItem() },
        trackerId,
        experimentTags
    )
