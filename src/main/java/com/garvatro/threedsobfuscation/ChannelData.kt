/*
 * Builds the Gson-serializable channel data for a challenge session. create copies the fields of a
 * ChallengeSession3 into the DTO, fixes the channel to APP, and parses one string field into a
 * JsonObject with the caller's Gson. Enum values pass through explicit when mappings. Gson writes
 * each property under its SerializedName key.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.UUID

data class ChannelDataDTO(
    @SerializedName("channel")
    val channelType: AppBrowserMode,
    @SerializedName("sdk_app_id")
    val sdkAppId: UUID,
    @SerializedName("sdk_max_timeout")
    val sdkMaxTimeoutMinutes: Int,
    @SerializedName("sdk_ephem_pub_key")
    val sdkEphemeralPubKey: JsonObject,
    @SerializedName("sdk_reference_number")
    val sdkReferenceNumber: String,
    @SerializedName("sdk_encrypted_data")
    val sdkEncryptedData: String,
    @SerializedName("sdk_transaction_id")
    val sdkTransactionId: UUID,
    @SerializedName("sdk_interface_type")
    val sdkInterfaceType: UiMode,
    @SerializedName("sdk_ui_elements")
    val sdkUiElements: List<ChallengeInputType>
) {
    companion object {

        /**
         * channelData.baseUrl must contain JSON object text, because Gson throws
         * JsonSyntaxException when the text cannot be parsed as a JsonObject.
         */
        internal fun create(channelData: ChallengeSession3, gson: Gson): ChannelDataDTO {
            val sdkEphemeralPubKeyJson = gson.fromJson(channelData.baseUrl, JsonObject::class.java)

            return ChannelDataDTO(
                channelType = AppBrowserMode.APP,
                sdkAppId = channelData.sessionId,
                sdkMaxTimeoutMinutes = channelData.version,
                sdkEphemeralPubKey = sdkEphemeralPubKeyJson,
                sdkReferenceNumber = channelData.appId,
                sdkEncryptedData = channelData.referenceNumber,
                sdkTransactionId = channelData.transactionId,
                sdkInterfaceType = when (channelData.flow) {
                    // This when is an expression with no else branch, so it must cover every
                    // UiMode constant, and a new constant needs a branch here before the code
                    // compiles.
                    UiMode.NATIVE -> UiMode.NATIVE
                    UiMode.HTML -> UiMode.HTML
                    UiMode.BOTH -> UiMode.BOTH
                },
                sdkUiElements = channelData.items.map {
                    // Each element is mapped on its own, so the result keeps the order and length
                    // of channelData.items. As with the UiMode mapping, each ChallengeInputType
                    // constant needs its own branch.
                    when (it) {
                        ChallengeInputType.TEXT -> ChallengeInputType.TEXT
                        ChallengeInputType.SINGLE_SELECT -> ChallengeInputType.SINGLE_SELECT
                        ChallengeInputType.MULTI_SELECT -> ChallengeInputType.MULTI_SELECT
                        ChallengeInputType.OOB -> ChallengeInputType.OOB
                        ChallengeInputType.HTML_OTHER -> ChallengeInputType.HTML_OTHER
                    }
                }
            )
        }
    }
}
