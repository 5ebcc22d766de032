/*
 * Builds a SearchSkeleton from its DTO, passing the tracker id and tags through and dropping
 * sections that toSectionItem maps to null.
 */
package com.jalverex.fever.data.search.search.data.model.skeleton

import searchmodel.SearchSkeleton

internal fun SearchSkeletonDTO.toSearchSkeleton() =
    SearchSkeleton(
        results = results.mapNotNull { it.toSectionItem() },
        trackerId = trackerId,
        experimentTags = experimentTags
    )
