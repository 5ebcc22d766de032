/*
 * Pairs a list of feed items with one nullable recommendation tracker id and experiment.
 */
package com.jalverex.fever.data.model.feed.domain

open class FeedItemResponse(
    val results: List<FeedItem>,
    val recommendationTrackerId: String?,
    val recommendationExperiment: String?,
)
