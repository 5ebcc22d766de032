/*
 * Builds the skeleton UI by mapping each result section in order and copying the tracking fields.
 */
package app.search.ui2

import search.results.SearchSkeleton

internal fun SearchSkeleton.toSkeletonUi(): SearchSkeletonUI {
    return SearchSkeletonUI(
        results = results.map { it.toSectionModel() },
        trackerId = trackerId,
        experimentTags = experimentTags,
    )
}
