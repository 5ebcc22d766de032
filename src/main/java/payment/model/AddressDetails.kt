/*
 * Holds one address and its contact data as a Gson-mapped bean. Every field is a private nullable
 * String under its @SerializedName key, and there are no constructor parameters or accessors, so
 * only reflection, as Gson uses, fills or reads the values. It is Serializable and keeps Object's
 * equals and hashCode. A CheckoutTransaction holding it therefore matches another only when both
 * share the same AddressDetails instance.
 */
package payment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Address information for payment authentication
 */
class AddressDetails : Serializable {
    @SerializedName("addressMatch")
    private var addressMatch: String? = null

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("country")
    private var country: String? = null

    @SerializedName("address")
    private var address: String? = null

    @SerializedName("addressLine2")
    private var addressLine2: String? = null

    @SerializedName("addressLine3")
    private var addressLine3: String? = null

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

    @SerializedName("county")
    private var county: String? = null

    @SerializedName("homePhone")
    private var homePhone: String? = null

    @SerializedName("workPhone")
    private var workPhone: String? = null
}
