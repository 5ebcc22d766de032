/*
 * Request body for posting a rating, with a comment defaulting to empty.
 */
package com.jalverex.fever.data.model.rate

import com.squareup.moshi.Json

class RatePostPlanBody(@Json(name = "rating") private val rating: Int, @Json(name = "comment") private val comment: String? = "")
