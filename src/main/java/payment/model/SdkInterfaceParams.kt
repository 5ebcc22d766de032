package payment.model

import com.google.gson.annotations.SerializedName

/**
 * Authentication SDK interface parameters for 3D Secure
 */
class SdkInterfaceParams(
    @SerializedName("appSdkInterface")
    private val appSdkInterface: String = "02",
    @SerializedName("appSdkUIType")
    private val appSdkUIType: String = "05",
    @SerializedName("challengeWindowSize")
    private val challengeWindowSize: String = "05"
)
