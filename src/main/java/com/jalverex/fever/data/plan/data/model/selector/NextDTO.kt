/*
 * Holds the optional date and days strings read under a "next" key.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class NextDTO(
    @Json(name = "date") val date: String?,
    @Json(name = "days") val days: String?,
) {
    companion object {}
}
