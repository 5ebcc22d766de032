/*
 * Abstract base for JSON messages that carry a message type and four nullable strings: the 3DS
 * server, ACS and SDK transaction IDs and the message version.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.data.acs.AcsMessageJsonAdapter
import com.garvatro.threeds.data.acs.AcsMessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson cannot build an abstract class by reflection, so reading and writing this type goes through
 * AcsMessageJsonAdapter.
 */
@JsonAdapter(AcsMessageJsonAdapter::class)
internal abstract class AcsMessage(
    @SerializedName("messageType")
    val messageType: AcsMessageType,
    @SerializedName("threeDSServerTransID")
    val threeDSServerTransId: String?,
    @SerializedName("acsTransID")
    val acsTransId: String?,
    @SerializedName("messageVersion")
    val messageVersion: String?,
    @SerializedName("sdkTransID")
    val sdkTransId: String?,
)
