/*
 * Extension helpers that read a FeedItem's urlParams by fixed keys; toSearchParams copies the
 * item's tracking fields plus its category id into a CarouselTrackingInfo.
 */
@file:JvmName("FeedItemKt")

package com.jalverex.fever.data.model.feed.domain

import tracking.CarouselTrackingInfo

private const val CATEGORY_ID_PARAM = "whatplanfilter_id"
private const val WPF_ID_FOR_SEARCH_PARAM = "wpf_id_for_search"

fun FeedItem.toSearchParams() = CarouselTrackingInfo(
    trackId,
    subtype,
    subtypeIndex,
    index,
    title,
    recommendationTrackerId,
    recommendationExperiment,
    getCategoryId(),
)

fun FeedItem.getCategoryId(): String? {
    return urlParams[CATEGORY_ID_PARAM]
}

fun FeedItem.getSearchId(): String? {
    // Falls back to the category id when no search id is set
    return urlParams[WPF_ID_FOR_SEARCH_PARAM] ?: getCategoryId()
}
