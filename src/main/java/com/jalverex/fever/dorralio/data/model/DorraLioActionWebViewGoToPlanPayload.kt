/*
 * Wraps a plan id, read from the JSON key plan_id as a Long.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioActionWebViewGoToPlanPayload(
    @Json(name = "plan_id") val planId: Long
)
