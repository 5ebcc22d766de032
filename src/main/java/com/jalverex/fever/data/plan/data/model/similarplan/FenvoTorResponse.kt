package com.jalverex.fever.data.plan.data.model.similarplan

import serialization.SerializedName2

/**
 * Wraps the "results" array. The list itself is non-null, and an empty array yields an empty list.
 */
data class FenvoTorResponse(
    @SerializedName2(name = "results") val results: List<SimilarPlanDTO>,
)
