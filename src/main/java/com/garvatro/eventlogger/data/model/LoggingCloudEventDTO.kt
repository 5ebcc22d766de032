/*
 * Wraps one LogEventDTO and its CkoMetadataDTO in a CloudEvents-style envelope;
 * SendLogEventsAction serializes a list of these as a JSON array.
 */
package com.garvatro.eventlogger.data.model

import com.google.gson.annotations.SerializedName

internal data class LoggingCloudEventDTO(
    @SerializedName("specversion") private val specVersion: String,
    @SerializedName("id") private val id: String,
    @SerializedName("type") private val type: String,
    @SerializedName("source") private val source: String,
    @SerializedName("time") private val time: String,
    @SerializedName("data") private val data: LogEventDTO,
    @SerializedName("cko") private val cko: CkoMetadataDTO
)
