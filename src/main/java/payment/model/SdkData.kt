/*
 * Holds the device-side data serialized under the "sdk" key, mostly optional strings.
 */
package payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SdkData
/**
 * appSdkInterface and appSdkUIType are the only non-null fields. They are sent as "02" and "05"
 * unless the caller passes other values, and all other values stay null when omitted.
 */
@JvmOverloads constructor(
    @SerializedName("transID") private var transID: String? = null,
    @SerializedName("encData") private var encData: String? = null,
    @SerializedName("ephemPubKey") private var ephemPubKey: String? = null,
    @SerializedName("referenceNumber") private var referenceNumber: String? = null,
    @SerializedName("appID") private var appID: String? = null,
    @SerializedName("messageVersion") private var messageVersion: String? = null,
    @SerializedName("maxTimeout") private var maxTimeout: String? = null,
    @SerializedName("appSdkInterface") private val appSdkInterface: String = "02",
    @SerializedName("appSdkUIType") private val appSdkUIType: String = "05"
) : Serializable
