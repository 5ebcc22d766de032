package com.jalverex.fever.data.model.rate

import serialization.SerializedName2

/**
 * Serialized as the rating request; comment defaults to an empty string rather than being omitted.
 */
class RatePostPlanBody(@SerializedName2(name = "rating") private val rating: Int, @SerializedName2(name = "comment") private val comment: String? = "")
