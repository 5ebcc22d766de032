/*
 * Sets the contract each address form state offers: the entered address, whether it validates, and
 * which fields fail.
 */
package app.address.form

import analytics6.CardFormTrackingEvent

sealed class AddressState {

    abstract fun getAddress(): Address

    abstract fun isValid(): Boolean

    abstract fun getMissingFields(): List<CardFormTrackingEvent.FormField>

    /**
     * As an inner class, each Address is tied to the state instance that built it; any field left
     * out defaults to null.
     */
    inner class Address(
        private val postalCode: String? = null,
        private val address: String? = null,
        private val addressNumber: String? = null,
        private val district: String? = null,
        private val city: String? = null,
        private val state: String? = null,
    ) {
        fun getAddress(): String? = address
        fun getAddressNumber(): String? = addressNumber
        fun getCity(): String? = city
        fun getDistrict(): String? = district
        fun getPostalCode(): String? = postalCode
        fun getState(): String? = state
    }
}
