package checkout.eligibility

import app.control.Toggle
import experiment.ExperimentManager

/**
 * Defines a policy to determine if additional fields should be hidden.
 *
 * This policy is based on a combination of the user's country and enabled feature toggles.
 * It is specifically designed to work with the MercadoPago feature.
 *
 * @property experimentManager Manages feature toggles.
 */
class HideExtraFieldsPolicy(
    private val experimentManager: ExperimentManager,
) {
    /**
     * Determines whether extra fields should be shown based on the user's country and feature toggles.
     *
     * @param planCountryIso The user's plan country ISO code.
     * @return `true` if the fields should be shown, `false` if they should be hidden.
     */
    fun shouldShowExtraFields(planCountryIso: String): Boolean {
        // The code uppercases the input so "mx" finds the "MX" key. Countries without a key always
        // show the fields, and no toggle is queried for them.
        val key = HideExtraFieldsKey.findByCountry(planCountryIso.uppercase()) ?: return true
        // The toggle works in reverse here. When it is enabled the fields are hidden, so this
        // returns false.
        return !experimentManager.isFeatureEnabled(key)
    }

    /**
     * Represents feature toggle keys to control the visibility of additional fields in the MercadoPago feature.
     *
     * @property isActive Indicates whether the feature is enabled by default.
     * @property title The title of the feature toggle.
     */
    sealed class HideExtraFieldsKey : Toggle() {
        data object MercadoPagoHideExtraFieldsKeyMexico : HideExtraFieldsKey() {
            // Feature toggle key; controls field visibility within the checkout.MercadoPago feature.
            override val title = "CHKT_ANDROID_MERCADO_PAGO_HIDE_EXTRA_FIELDS_MX"

            /**
             * Off by default, so Mexico shows the extra fields unless the toggle is turned on.
             */
            override val isActive = false
        }

        data object MercadoPagoHideExtraFieldsKeyBrazil : HideExtraFieldsKey() {
            // Feature toggle key; controls field visibility within the checkout.MercadoPago feature.
            override val title = "CHKT_ANDROID_MERCADO_PAGO_HIDE_EXTRA_FIELDS_BR"

            /**
             * Off by default, so Brazil shows the extra fields unless the toggle is turned on.
             */
            override val isActive = false
        }

        data object MercadoPagoHideExtraFieldsKeyChile : HideExtraFieldsKey() {
            // Feature toggle key; controls field visibility within the checkout.MercadoPago feature.
            override val title = "CHKT_ANDROID_MERCADO_PAGO_HIDE_EXTRA_FIELDS_CL"

            override val isActive = false
        }

        data object MercadoPagoHideExtraFieldsKeyArgentina : HideExtraFieldsKey() {
            // Feature toggle key; controls field visibility within the checkout.MercadoPago feature.
            override val title = "CHKT_ANDROID_MERCADO_PAGO_HIDE_EXTRA_FIELDS_AR"

            override val isActive = false
        }

        companion object {
            /**
             * The map is built on the first lookup and reused after that. Each key is a two-letter
             * uppercase code.
             */
            private val keysByCountry by lazy {
                mapOf(
                    "MX" to MercadoPagoHideExtraFieldsKeyMexico,
                    "BR" to MercadoPagoHideExtraFieldsKeyBrazil,
                    "CL" to MercadoPagoHideExtraFieldsKeyChile,
                    "AR" to MercadoPagoHideExtraFieldsKeyArgentina
                )
            }

            /**
             * Finds the corresponding toggle for the given country ISO code.
             *
             * @param planCountryIso The country ISO code.
             * @return The corresponding [HideExtraFieldsKey], or `null` if none is found.
             */
            fun findByCountry(planCountryIso: String): HideExtraFieldsKey? {
                // The match is exact and case-sensitive, with no trimming. Callers must pass an
                // uppercase code, otherwise the result is null.
                return keysByCountry[planCountryIso]
            }
        }
    }
}
