package app.payment.tokenization

import java.io.Serializable

/**
 * An interface representing a payment method. This interface can be extended to
 * include various types of payment methods.
 */
interface PaymentMethod: Serializable {

    /**
     * The ID of the payment method.
     */
    val id: String

    /**
     * No documentation or constraint is given for type; it may be null, and nothing in these files
     * reads it.
     */
    val type: String?
    /**
     * The human-readable name of the method
     * */
    val displayName: String?


    /**
     * Data class representing user details.
     * @property id The user's unique identifier.
     * @property identificationType The user's identification type.
     * @property name The user's first name.
     * @property surname The user's surname.
     * @property email The user's email address.
     * @property phone The user's contact number.
     * @property postalCode The user's postal or ZIP code.
     * @property address The primary street address of the user.
     * @property addressNumber The number corresponding to the address (e.g., building or house number).
     * @property district The district or neighborhood of the user's location.
     * @property city The city where the user is located.
     * @property state The state or region of the user.
     * @property userDetailsRequiredInBooking required user details in booking flow or not
     */
    data class UserDetails(
        val id: String? = null,
        val identificationType: String? = null,
        val name: String? = null,
        val surname: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        val address: String? = null,
        val addressNumber: String? = null,
        val district: String? = null,
        val city: String? = null,
        val state: String? = null,
        val userDetailsRequiredInBooking: Boolean,
    ): Serializable
}
