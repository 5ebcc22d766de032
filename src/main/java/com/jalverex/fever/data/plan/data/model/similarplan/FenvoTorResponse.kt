/*
 * Moshi model whose results array decodes into SimilarPlanDTO items.
 */
package com.jalverex.fever.data.plan.data.model.similarplan

import com.squareup.moshi.Json

data class FenvoTorResponse(
    @Json(name = "results") val results: List<SimilarPlanDTO>,
)
