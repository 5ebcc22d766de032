package com.jalverex.fever.data.purchaseflow.domain.model

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import card.CardBrand
import androidx.annotation.Keep

/**
 * Represents a contract for defining different payment gateways that can be used in a payment processing system.
 *
 * Each subclass must define `extraData` and `assets` which contain gateway-specific data and the visual assets to represent the gateway.
 */
@Keep
sealed class PaymentGateway(open val extraData: ExtraData?, open val assets: Assets) {

    /**
     * Data transfer object (class) that contains additional data related to a payment gateway.
     *
     * Any two instances of this class are considered equal, whatever their contents.
     *
     * @property gatewayConfigurationId Optional identifier for the gateway configuration.
     * @property actions List of payment actions available for this gateway.
     */
    @Keep
    data class ExtraData(
        val gatewayConfigurationId: String? = null,
        val actions: List<PaymentAction>?,
    ) {
        /**
         * Only the simple class name is compared, so an instance of any other class named
         * ExtraData, from any package, also counts as equal, and null never does. Because of this,
         * the generated equals of every gateway data class ignores extraData. For example, two
         * Stripe values with the same assets but different gatewayConfigurationId or actions
         * compare equal.
         */
        override fun equals(other: Any?): Boolean =
            ExtraData::class.java.simpleName == other?.javaClass?.simpleName

        override fun hashCode(): Int = ExtraData::class.java.simpleName.hashCode()
    }

    /**
     * Data transfer object that encapsulates the visual assets associated with a payment gateway.
     *
     * @property displayName The name to display for the payment gateway.
     * @property displayDescription A brief description of the payment gateway.
     * @property logos Logos representing the payment gateway.
     * @property availableBrands Supported card brands by this gateway.
     * @property logoUrl The URL of the first logo of type chip_positive.
     */
    @Keep
    data class Assets(
        val displayName: String,
        val displayDescription: String?,
        val logos: List<Logo>?,
        val availableBrands: List<CardBrand>?,
    ) {

        /**
         * Represents a logo associated with a payment gateway.
         *
         * @property cardBrand The brand of the card associated with this logo.
         * @property url The URL for accessing the logo image.
         * @property type The type of the logo.
         */
        @Keep
        data class Logo(
            val cardBrand: String?,
            val url: String?,
            val type: String?,
        ) {
            /**
             * Each code is compared to Logo.type as a plain, case-sensitive string, and no parsing
             * into this enum takes place. A logo whose type is null or has any other spelling
             * never matches.
             */
            enum class LogoType(val code: String) {
                /**
                 * logoUrl searches for this exact code, so renaming it changes which logo a
                 * gateway shows and can leave logoUrl null.
                 */
                CHIP_POSITIVE("chip_positive"),
            }
        }

        /**
         * Get the URL of the first logo of type chip_positive.
         */
        val logoUrl
            get() = logos?.firstOrNull { it.type == Logo.LogoType.CHIP_POSITIVE.code }?.url
    }

    /**
     * Payment gateway pseudo-entry without extra data.
     */
    @Keep
    data object Free : PaymentGateway(null, Assets("Free", null, null, null))

    /**
     * A Stripe payment gateway
     * @property defaultPreferredSchemes List of default preferred card types.
     */
    @Keep
    data class Stripe(
        override val extraData: ExtraData? = null,
        override val assets: Assets,
        val defaultPreferredSchemes: List<CardBrand>? = null,
    ) : PaymentGateway(extraData, assets)

    /**
     * A Braintree payment gateway
     */
    @Keep
    data class Braintree(
        override val extraData: ExtraData? = null,
        override val assets: Assets,
    ) : PaymentGateway(extraData, assets)

    /**
     * A ProcessOut payment gateway
     * @property defaultPreferredSchemes List of default preferred card types.
     */
    @Keep
    data class ProcessOut(
        override val extraData: ExtraData? = null,
        override val assets: Assets,
        val defaultPreferredSchemes: List<CardBrand>? = null,
    ) : PaymentGateway(extraData, assets)

    /**
     * A Jalvenex payment gateway
     */
    @Keep
    data class Jalvenex(
        override val extraData: ExtraData? = null,
        override val assets: Assets,
    ) : PaymentGateway(extraData, assets)

    /**
     * A PhonePe payment gateway
     */
    @Keep
    data class PhonePe(
        override val extraData: ExtraData? = null,
        override val assets: Assets,
    ) : PaymentGateway(extraData, assets)

    /**
     * A PayU payment gateway
     */
    @Keep
    data class PayU(
        override val extraData: ExtraData? = null,
        override val assets: Assets,
    ) : PaymentGateway(extraData, assets)
}
