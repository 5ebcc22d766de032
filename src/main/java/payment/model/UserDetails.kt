/*
 * Holds a customer's name, contact and address data as private nullable Strings that only Gson's
 * reflection fills or reads, under the @SerializedName keys. It is Serializable, like the
 * CheckoutTransaction holding it. It keeps Object's equals, so that transaction compares its
 * userDetails by reference.
 */
package payment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * User details for payment authentication
 */
class UserDetails : Serializable {
    @SerializedName("firstName")
    private var firstName: String? = null

    @SerializedName("lastName")
    private var lastName: String? = null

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

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("country")
    private var country: String? = null

    @SerializedName("county")
    private var county: String? = null
}
