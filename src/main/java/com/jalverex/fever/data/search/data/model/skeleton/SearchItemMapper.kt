package com.jalverex.fever.data.search.data.model.skeleton

import search.results.SearchResult

/**
 * Same field mapping as the City branch of toSearchItem, but never null, so city lists keep every
 * entry.
 */
fun ItemContentDTO.City.toCityItem() =
    SearchResult.CitySearchResult(
        cityName = this.name,
        cityCode = this.cityCode,
        country = this.country
    )

/**
 * Returns null only for UnknownContent, which lets callers drop unrecognised entries with
 * mapNotNull.
 */
fun ItemContentDTO.toSearchItem(): SearchResult? =
    when (this) {
        // Compared by identity rather than "is", since UnknownContent is matched as a single
        // instance.
        ItemContentDTO.UnknownContent -> null
        is ItemContentDTO.City -> SearchResult.CitySearchResult(
            cityName = this.name,
            cityCode = this.cityCode,
            country = this.country
        )
        is ItemContentDTO.Query -> SearchResult.QuerySearchResult(
            name = this.name,
            query = this.query
        )
        is ItemContentDTO.SearchedPlans -> SearchResult.PlanSearchResult(
            id = this.id,
            imgUrl = this.imageUrl,
            title = this.name,
            priceInfo = this.priceInfo.toDomain(),
            hidePrice = this.priceInfo.hidePrice ?: false,
            tags = listOf(),
            minSessionTime = this.nextAvailableSessionTimes,
            rating = this.rating,
            city = this.cityName,
            country = this.cityCode,
            isTrending = false,
            hasMultipleVenues = this.location.multipleVenues
        )
    }
