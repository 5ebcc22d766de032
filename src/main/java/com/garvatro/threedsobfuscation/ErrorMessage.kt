/*
 * Gson-mapped ACS error message: the four shared transaction fields go to AcsMessage with the type
 * fixed to ERROR, while the error fields use the JSON keys given in @SerializedName.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.data.acs.AcsMessageType
import com.google.gson.annotations.SerializedName

/**
 * errorCode, errorComponent, errorDescription and errorDetail are non-null in Kotlin, but Gson
 * sets fields reflectively and can leave them null when a key is absent from the JSON.
 */
internal class ErrorMessage(
    threeDSServerTransId: String?,
    acsTransId: String?,
    messageVersion: String?,
    sdkTransId: String?,
    @SerializedName("dsTransID")
    internal val dsTransId: String?,
    @SerializedName("errorCode")
    internal val errorCode: String,
    @SerializedName("errorComponent")
    internal val errorComponent: String,
    @SerializedName("errorDescription")
    internal val errorDescription: String,
    @SerializedName("errorDetail")
    internal val errorDetail: String,
    @SerializedName("errorMessageType")
    internal val errorMessageType: AcsMessageType?
) : AcsMessage(
    AcsMessageType.ERROR,
    threeDSServerTransId,
    acsTransId,
    messageVersion,
    sdkTransId
) {
    /**
     * Declares no members.
     */
    internal companion object
}
