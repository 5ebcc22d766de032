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

        fun create(channelData: ChallengeSession3, gson: Gson): ChannelDataDTO {
            val sdkEphemeralPubKeyJson = gson.fromJson(channelData.baseUrl, JsonObject::class.java)

            return ChannelDataDTO(
                channelType = AppBrowserMode.APP,
                sdkAppId = channelData.sdkAppId,
                sdkMaxTimeoutMinutes = channelData.sdkMaxTimeout,
                sdkEphemeralPubKey = sdkEphemeralPubKeyJson,
                sdkReferenceNumber = channelData.sdkReferenceNumber,
                sdkEncryptedData = channelData.sdkEncryptedData,
                sdkTransactionId = channelData.sdkTransactionId,
                sdkInterfaceType = when (channelData.flow) {
                    Challenge.NATIVE -> UiMode.NATIVE
                    Challenge.HTML -> UiMode.HTML
                    Challenge.BOTH -> UiMode.BOTH
                },
                sdkUiElements = channelData.items.map {
                    when (it) {
                        SdkUiElement.TEXT -> ChallengeInputType.TEXT
                        SdkUiElement.SINGLE_SELECT -> ChallengeInputType.SINGLE_SELECT
                        SdkUiElement.MULTI_SELECT -> ChallengeInputType.MULTI_SELECT
                        SdkUiElement.OOB -> ChallengeInputType.OOB
                        SdkUiElement.HTML_OTHER -> ChallengeInputType.HTML_OTHER
                    }
                }
            )
        }
    }
}
