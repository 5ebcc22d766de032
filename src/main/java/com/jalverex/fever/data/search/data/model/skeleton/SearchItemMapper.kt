/*
 * Turns search item DTOs into domain SearchResult values. toSearchItem switches on the DTO
 * subtype, and for cities it hands off to toCityItem, which section mapping also calls directly;
 * unknown content gives null.
 */
package com.jalverex.fever.data.search.data.model.skeleton

import search.results.SearchResult

fun ItemContentDTO.City.toCityItem() =
    SearchResult.City(
        name = this.name,
        code = this.code,
        country = this.country
    )

/**
 * For SearchedPlans, name becomes title, hidePrice falls back to false when the flag is null, and
 * sessions start empty. isTimeless is true exactly when nextAvailableSessionTimes is empty.
 */
fun ItemContentDTO.toSearchItem(): SearchResult? =
    when (this) {
        // Null lets callers that use mapNotNull drop unrecognized content instead of failing.
        ItemContentDTO.UnknownContent -> null
        is ItemContentDTO.City -> toCityItem()
        is ItemContentDTO.Query -> SearchResult.Query(
            name = this.name,
            query = this.query
        )
        is ItemContentDTO.SearchedPlans -> SearchResult.SearchedPlan(
            id = this.id,
            imageUrl = this.imageUrl,
            title = this.name,
            priceInfo = this.priceInfo.toDomain(),
            hidePrice = this.priceInfo.hidePrice ?: false,
            sessions = listOf(),
            nextAvailableSessionTimes = this.nextAvailableSessionTimes,
            rating = this.rating,
            cityName = this.cityName,
            cityCode = this.cityCode,
            isTimeless = this.nextAvailableSessionTimes.isEmpty(),
            locationLabel = this.location.toLocationLabel()
        )
    }
