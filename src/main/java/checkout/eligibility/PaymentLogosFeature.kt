package checkout.eligibility

import app.control.Toggle
import app.control.Variable

/**
 * Feature flag for payment method logos, with a countries variable.
 */
data object PaymentLogos : Toggle() {
    /**
     * Remote key for the logos toggle; isActive true is its local default.
     */
    override val title: String = "ANDROID_PAYMENT_METHOD_LOGOS_V2"
    override val isActive: Boolean = true

    class LogosCountriesParams : Variable() {
        override val title: String = "countries"
        override fun isVisible() = Variable.ValueType.JSON

        /**
         * Value used when a country has no entry of its own in the countries variable.
         */
        val fallbackCountry: String = "default"
    }
}
