/*
 * Extension helpers on FeedItem that read filter ids from its URL params and copy its fields, plus
 * the category id, into a carousel tracking record.
 */
@file:JvmName("FeedItemKt")

package com.jalverex.fever.data.model.feed

import tracking.CarouselTrackingInfo as FeedItemTrackingData

fun FeedItem.getCategoryId(): String? {
    return this.urlParams[CATEGORY_ID_PARAM]
}

fun FeedItem.getSearchWpfId(): String? {
    // Falls back to whatplanfilter_id when wpf_id_for_search is absent, and returns null only when
    // both keys are missing.
    return this.urlParams[WPF_ID_FOR_SEARCH_PARAM] ?: getCategoryId()
}

fun FeedItem.toTrackingData(): FeedItemTrackingData {
    return FeedItemTrackingData(
        this.trackId,
        this.subtype,
        this.subtypeIndex,
        this.index,
        this.title,
        this.recommendationTrackerId,
        this.recommendationExperiment,
        this.getCategoryId()
    )
}

private const val CATEGORY_ID_PARAM = "whatplanfilter_id"

private const val WPF_ID_FOR_SEARCH_PARAM = "wpf_id_for_search"
