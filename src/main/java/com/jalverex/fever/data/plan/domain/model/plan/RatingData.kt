/*
 * Carries rating display data: hidden flag, rating count as text, and average.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class RatingData(val isHidden: Boolean,
                      val numRatings: String,
                      val average: Float) : Serializable
