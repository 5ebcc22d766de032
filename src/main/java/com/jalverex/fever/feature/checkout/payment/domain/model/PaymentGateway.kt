package com.jalverex.fever.feature.checkout.payment.domain.model

import androidx.annotation.Keep
import card.CardBrand

/**
 * Each gateway's equals includes extraData, which always matches, so two gateways of one type with
 * different extraData compare equal when their assets match.
 */
@Keep
sealed class PaymentGateway(
    open val extraData: ExtraData?,
    open val assets: Assets?,
) {

    @Keep
    data class ExtraData(
        val gatewayConfigurationId: String? = null,
        val actions: List<PaymentAction>?,
    ) {
        // Any two ExtraData instances are considered equal, whatever their content.
        override fun equals(other: Any?): Boolean {
            // Equality compares only the simple class name, so every ExtraData equals every other
            // one, and also any other class whose simple name is "ExtraData". hashCode follows it,
            // so equal instances hash alike.
            return ExtraData::class.java.simpleName == other?.javaClass?.simpleName
        }

        override fun hashCode(): Int = ExtraData::class.java.simpleName.hashCode()
    }

    @Keep
    data class Assets(
        val displayName: String?,
        val displayDescription: String? = null,
        val logos: List<Logo>?,
        val availableBrands: List<CardBrand>? = null
    ) {

        val logoUrl: String?
            get() = this.logos?.firstOrNull {
                // Picks the first logo whose type is exactly "chip_positive"; a null type or null
                // list yields null.
                it.type.equals(Logo.LogoType.CHIP_POSITIVE.code)
            }?.url

        @Keep
        data class Logo(
            val cardBrand: String?,
            val url: String?,
            val type: String?
        ) {

            enum class LogoType(val code: String) {
                CHIP_POSITIVE("chip_positive")
            }
        }
    }

    @Keep
    data class PayU(
        override val extraData: ExtraData? = null,
        override val assets: Assets? = null,
    ) : PaymentGateway(extraData, assets)

    @Keep
    data class Braintree(
        override val extraData: ExtraData? = null,
        override val assets: Assets? = null,
    ) : PaymentGateway(extraData, assets)

    @Keep
    data class Jalvenex(
        override val extraData: ExtraData? = null,
        override val assets: Assets? = null,
    ) : PaymentGateway(extraData, assets)

    @Keep
    data class ProcessOut(
        override val extraData: ExtraData? = null,
        override val assets: Assets? = null,
        val defaultPreferredSchemes: List<CardBrand>? = null
    ) : PaymentGateway(extraData, assets)

    @Keep
    data class Stripe(
        override val extraData: ExtraData? = null,
        override val assets: Assets? = null,
        val defaultPreferredSchemes: List<CardBrand>? = null
    ) : PaymentGateway(extraData, assets)

    @Keep
    data class PhonePe(
        override val extraData: ExtraData? = null,
        override val assets: Assets? = null,
    ) : PaymentGateway(extraData, assets)

    /**
     * Free carries neither extraData nor assets.
     */
    @Keep
    data object Free : PaymentGateway(null, null)
}

/** A Stripe gateway whose actions ask for Stripe Elements takes the methods that only Elements can pay. */
val PaymentGateway.Stripe.requiresStripeElements: Boolean
    get() = extraData?.actions?.contains(PaymentAction.UseStripeElements) == true
