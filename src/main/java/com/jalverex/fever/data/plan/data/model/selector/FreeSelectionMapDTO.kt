/*
 * Carries an optional seating pool id read from the "seating_pool_id" key.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class FreeSelectionMapDTO(
    @Json(name = "seating_pool_id") val seatingPoolId: String?
)
