/*
 * Holds one feed entry with its position, routing data (urlPath and urlParams) and recommendation
 * tracking ids, and gives it value semantics by hand. equals, hashCode and toString each cover all
 * sixteen constructor properties, the two private ones included, so adding a property means adding
 * it to all three.
 */
package com.jalverex.fever.data.model.feed.domain

import app.feed.SectionType

/**
 * The mutable properties (index, subtypeIndex, urlParams, carouselType and both recommendation
 * fields) all feed equals and hashCode, so reassigning one while the item is a key in a hash-based
 * map or set changes its hash.
 */
class FeedItem(
    var index: Int,
    val id: String,
    val trackId: String,
    private val feedType: String,
    val type: String,
    val subtype: String,
    var subtypeIndex: Int,
    val title: String,
    val description: String?,
    val image: String?,
    val urlPath: String,
    var urlParams: Map<String, String>,
    private val feedItemsCount: Int?,
    var carouselType: SectionType,
    var recommendationTrackerId: String? = null,
    var recommendationExperiment: String? = null,
) {

    /**
     * Compares every property in declaration order and returns false at the first mismatch;
     * urlParams uses Map equality, so entry order does not matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedItem) return false

        if (index != other.index) return false
        if (id != other.id) return false
        if (trackId != other.trackId) return false
        if (feedType != other.feedType) return false
        if (type != other.type) return false
        if (subtype != other.subtype) return false
        if (subtypeIndex != other.subtypeIndex) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (urlPath != other.urlPath) return false
        if (urlParams != other.urlParams) return false
        if (feedItemsCount != other.feedItemsCount) return false
        if (carouselType != other.carouselType) return false
        if (recommendationTrackerId != other.recommendationTrackerId) return false
        if (recommendationExperiment != other.recommendationExperiment) return false

        return true
    }

    /**
     * Folds each property into the total as 31 * result + hash, with a null nullable field
     * counting as 0 and Int overflow wrapping; for example, index 2 then an id hashing to 5 gives
     * 31 * 2 + 5 = 67 before the next step.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + trackId.hashCode()
        result = 31 * result + feedType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + subtype.hashCode()
        result = 31 * result + subtypeIndex.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + urlPath.hashCode()
        result = 31 * result + urlParams.hashCode()
        result = 31 * result + (feedItemsCount?.hashCode() ?: 0)
        result = 31 * result + carouselType.hashCode()
        result = 31 * result + (recommendationTrackerId?.hashCode() ?: 0)
        result = 31 * result + (recommendationExperiment?.hashCode() ?: 0)
        return result
    }

    /**
     * Also prints the private feedType and feedItemsCount, so the output shows every field that
     * equals compares.
     */
    override fun toString(): String {
        return "FeedItem(" +
                "index=$index, " +
                "id=$id, " +
                "trackId=$trackId, " +
                "feedType=$feedType, " +
                "type=$type, " +
                "subtype=$subtype, " +
                "subtypeIndex=$subtypeIndex, " +
                "title=$title, " +
                "description=$description, " +
                "image=$image, " +
                "urlPath=$urlPath, " +
                "urlParams=$urlParams, " +
                "feedItemsCount=$feedItemsCount, " +
                "carouselType=$carouselType, " +
                "recommendationTrackerId=$recommendationTrackerId, " +
                "recommendationExperiment=$recommendationExperiment" +
                ")"
    }
}
