/*
 * Maps search item DTOs to the domain ItemContent types. The JvmName fixes the class name that
 * Java callers see for these top-level functions.
 */
@file:JvmName("ItemContentDTOKt")

package com.jalverex.fever.data.search.search.data.model.skeleton

import planinfo.RatingInfo
import searchdomain.ItemContent
import extensions.orFalse
import extensions.orZero

/**
 * The when has no else branch, so adding a new ItemContentDTO subclass stops compiling until it is
 * mapped here. For plans, entries are always empty and isFeatured is always false. A null
 * hidePrice becomes false. A missing ratingInfo still gives a RatingInfo, with its fields filled
 * through orFalse, orEmpty and orZero; a numRatings of 42 becomes the string "42".
 */
fun ItemContentDTO.toSearchItem(): ItemContent? =
    when (this) {
        is ItemContentDTO.City -> ItemContent.City(
            name = name,
            code = code,
            country = country
        )
        is ItemContentDTO.Query -> ItemContent.Query(
            name = name,
            query = query
        )
        is ItemContentDTO.SearchedPlan -> ItemContent.SearchedPlan(
            id = id,
            imageUrl = imageUrl,
            name = name,
            priceInfo = priceInfo.toDomain(),
            hidePrice = priceInfo.hidePrice ?: false,
            entries = emptyList(),
            ratingInfo = RatingInfo(
                hideRating = ratingInfo?.hide.orFalse(),
                ratingReviewsCount = ratingInfo?.numRatings?.toString().orEmpty(),
                ratingValue = ratingInfo?.average.orZero()
            ),
            cityName = cityName,
            cityCode = cityCode,
            isFeatured = false,
            nextAvailableSessionTimes = nextAvailableSessionTimes,
            location = location.toLocationLabel(),
            distanceKm = distanceKm,
            venueIds = venueIds
        )
        is ItemContentDTO.UnKnown -> null
    }
