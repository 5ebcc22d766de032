/*
 * A Gson-mapped address and contact record, serializable with Java serialization so it can be
 * passed between Android components. Each field is a nullable String bound to the JSON key of the
 * same name, and no accessors are shown, so values are set and read only by Gson reflection or
 * deserialization.
 */
package payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddressDetails2 : Serializable {
    @SerializedName("addressMatch")
    private var addressMatch: String? = null
    @SerializedName("city")
    private var city: String? = null
    @SerializedName("country")
    private var country: String? = null
    @SerializedName("address")
    private var address: String? = null
    @SerializedName("zip")
    private var zip: String? = null
    @SerializedName("state")
    private var state: String? = null
    @SerializedName("email")
    private var email: String? = null
    @SerializedName("phone")
    private var phone: String? = null
    @SerializedName("cell")
    private var cell: String? = null
    @SerializedName("firstName")
    private var firstName: String? = null
    @SerializedName("lastName")
    private var lastName: String? = null
    @SerializedName("shippingCounty")
    private var shippingCounty: String? = null
    @SerializedName("shipAddressLine2") // street address line 2
    private var shipAddressLine2: String? = null
    @SerializedName("shipAddressLine3") // street address line 3
    private var shipAddressLine3: String? = null
}
