/*
 * Bundles the SDK's channel data (app id, maximum timeout, ephemeral public key, reference number,
 * encrypted data, transaction id, interface type and UI elements) for Gson to write under
 * snake_case keys. Every value comes in through the constructor and is stored in a private
 * immutable field, so outside code reaches it only through serialization, equals, hashCode and
 * toString. equals and hashCode both cover all nine fields in the same order.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.AppBrowserMode as ChannelTypeDTO
import com.garvatro.threedsobfuscation.ChallengeInputType as SdkUiElementDTO
import com.garvatro.threedsobfuscation.UiMode as SdkInterfaceTypeDTO
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Suppress("LongParameterList")
internal class ChannelDataDTO(
    channel: ChannelTypeDTO,
    sdkAppId: UUID,
    sdkMaxTimeout: Int,
    sdkEphemPubKey: JsonObject,
    sdkReferenceNumber: String,
    sdkEncryptedData: String,
    sdkTransactionId: UUID,
    sdkInterfaceType: SdkInterfaceTypeDTO,
    sdkUiElements: ArrayList<SdkUiElementDTO>
) {
    /**
     * Each constructor parameter is copied into a private val because Gson reads the annotated
     * fields, not the constructor parameters, to pick the JSON key names.
     */
    @SerializedName("channel")
    private val channel: ChannelTypeDTO = channel

    @SerializedName("sdk_app_id")
    private val sdkAppId: UUID = sdkAppId

    @SerializedName("sdk_max_timeout")
    private val sdkMaxTimeout: Int = sdkMaxTimeout

    /**
     * Held as a Gson JsonObject, so Gson writes it as a nested JSON object as it stands, not as a
     * quoted string.
     */
    @SerializedName("sdk_ephem_pub_key")
    private val sdkEphemPubKey: JsonObject = sdkEphemPubKey

    @SerializedName("sdk_reference_number")
    private val sdkReferenceNumber: String = sdkReferenceNumber

    @SerializedName("sdk_encrypted_data")
    private val sdkEncryptedData: String = sdkEncryptedData

    @SerializedName("sdk_transaction_id")
    private val sdkTransactionId: UUID = sdkTransactionId

    @SerializedName("sdk_interface_type")
    private val sdkInterfaceType: SdkInterfaceTypeDTO = sdkInterfaceType

    /**
     * The field is typed List, but it holds the same ArrayList the caller passed, so later changes
     * the caller makes to that list show up in serialization, equality and hashing.
     */
    @SerializedName("sdk_ui_elements")
    private val sdkUiElements: List<SdkUiElementDTO> = sdkUiElements

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelDataDTO) return false

        if (channel != other.channel) return false
        if (sdkAppId != other.sdkAppId) return false
        if (sdkMaxTimeout != other.sdkMaxTimeout) return false
        if (sdkEphemPubKey != other.sdkEphemPubKey) return false
        if (sdkReferenceNumber != other.sdkReferenceNumber) return false
        if (sdkEncryptedData != other.sdkEncryptedData) return false
        if (sdkTransactionId != other.sdkTransactionId) return false
        if (sdkInterfaceType != other.sdkInterfaceType) return false
        if (sdkUiElements != other.sdkUiElements) return false

        return true
    }

    /**
     * Each step multiplies the running hash by 31 and adds the next field's hash; for example, if
     * channel hashes to 3 and sdkAppId to 5, the result after two steps is 31*3+5 = 98;
     * sdkMaxTimeout is added as its raw Int value.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + sdkAppId.hashCode()
        result = 31 * result + sdkMaxTimeout
        result = 31 * result + sdkEphemPubKey.hashCode()
        result = 31 * result + sdkReferenceNumber.hashCode()
        result = 31 * result + sdkEncryptedData.hashCode()
        result = 31 * result + sdkTransactionId.hashCode()
        result = 31 * result + sdkInterfaceType.hashCode()
        result = 31 * result + sdkUiElements.hashCode()
        return result
    }

    override fun toString(): String {
        return "${Application.DF("")}$channel" +
            "${Application.DF("")}$sdkAppId" +
            "${Application.DF("")}$sdkMaxTimeout" +
            "${Application.DF("")}$sdkEphemPubKey" +
            "${Application.DF("")}$sdkReferenceNumber" +
            "${Application.DF("")}$sdkEncryptedData" +
            "${Application.DF("")}$sdkTransactionId" +
            "${Application.DF("")}$sdkInterfaceType" +
            "${Application.DF("")}$sdkUiElements)"
    }

    /**
     * Declares an empty companion, so ChannelDataDTO.Companion exists as a target for companion
     * extension functions.
     */
    companion object
}
