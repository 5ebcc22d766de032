/*
 * Converts RatingDataDTO into RatingData, using an empty string when numRatings is null.
 */
package com.jalverex.fever.data.plan.data.model.similarplan

import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import rating.RatingData

fun RatingDataDTO.toRatingSummary() =
    RatingData(
        isHidden = isHide,
        numRatings = numRatings ?: "",
        average = average
    )
