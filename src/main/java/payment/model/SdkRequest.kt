/*
 * Wraps an SdkData so Gson nests it under the JSON key "sdk".
 */
package payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SdkRequest : Serializable {
    @SerializedName("sdk")
    private lateinit var sdk: SdkData
}
