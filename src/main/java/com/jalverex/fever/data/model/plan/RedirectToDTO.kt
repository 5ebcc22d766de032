/*
 * Moshi model holding the main plan id read from mainplan_id.
 */
package com.jalverex.fever.data.model.plan

import com.squareup.moshi.Json

data class RedirectToDTO(
    @Json(name = "mainplan_id") val planId: Long
)
