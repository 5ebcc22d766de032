/*
 * Nested under the cko key of each event; Gson writes logLevel as loglevel.
 */
package com.garvatro.eventlogger.data.model

import com.google.gson.annotations.SerializedName

internal data class CkoMetadataDTO(
    @SerializedName("correlationId") private val correlationId: String?,
    @SerializedName("loglevel") private val logLevel: String,
)
