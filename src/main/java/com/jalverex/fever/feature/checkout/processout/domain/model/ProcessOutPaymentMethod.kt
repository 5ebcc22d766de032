/*
 * Models the payment methods a checkout can offer, as one sealed hierarchy whose root is
 * serializable and whose id and type come from each variant's own fields. Saved cards come in two
 * forms, a plain card and a card with installment plans, and companion factories convert between
 * them in both directions. Alternative methods each carry a gateway configuration, an optional
 * token and an optional invoice id. Their id is fixed per variant type. copyWith refreshes those
 * three values while keeping the concrete variant.
 */
package com.jalverex.fever.feature.checkout.processout.domain.model

import card.CardBrand
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.calnedor.sdk.api.model.response.POGatewayConfiguration
import java.io.Serializable
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.tokenization.CardEvent
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.PaymentMethodsSource
import app.payment.tokenization.Tag

sealed class ProcessOutPaymentMethod(private val methodId: String) :
    PaymentMethod,
    Serializable {
    /**
     * Card and CardInstallment override id with their own constructor property, which is the same
     * value they pass up as methodId.
     */
    override val id: String
        get() = methodId

    /**
     * type simply mirrors displayDescription, so a variant without a description reports a null
     * type.
     */
    abstract val displayDescription: String?

    override val type: String?
        get() = displayDescription

    /**
     * Adapts card data to CardEvent: brandConfig is the brand, and displayName2 is the last four
     * digits, not displayName.
     */
    sealed class SimpleProcessOutPaymentMethod(id: String) :
        ProcessOutPaymentMethod(id),
        CardEvent {
        abstract val brand: CardBrand
        abstract val last4: String
        abstract val actions: List<PaymentAction>?

        override val brandConfig: CardBrand
            get() = brand

        override val displayName2: String
            get() = last4
    }

    data class Card(
        override val id: String,
        val token: String,
        override val brand: CardBrand,
        override val last4: String,
        val threeDSInfo: ThreeDSInfo?,
        override val actions: List<PaymentAction>?,
        val userDetails: PaymentMethod.UserDetails?,
        override val displayName: String? = null,
        override val displayDescription: String? = null,
        val isAttached: Boolean
    ) : SimpleProcessOutPaymentMethod(id),
        Tag,
        PaymentMethodsSource {

        /**
         * Exposes actions unchanged; a null action list stays null, not empty.
         */
        override val paymentMethods: List<PaymentAction>?
            get() = actions

        /**
         * Pairs the 3DS authorization flag with the invoice it belongs to. Neither conversion
         * factory carries this over, so it exists only on a Card built directly.
         */
        data class ThreeDSInfo(
            val isAuthorized: Boolean,
            val invoiceId: String
        )

        companion object {
            /**
             * Copies the shared card fields and sets threeDSInfo to null. The installment list and
             * the selected plan are dropped, so the result has no installment information.
             */
            fun fromInstallment(pm: CardInstallment): Card =
                Card(
                    pm.id,
                    pm.token,
                    pm.brand,
                    pm.last4,
                    null,
                    pm.actions,
                    pm.userDetails,
                    pm.displayName,
                    pm.displayDescription,
                    pm.isAttached
                )
        }
    }

    /**
     * With no installment data supplied, installments defaults to an empty list and
     * selectedInstallment to null.
     */
    data class CardInstallment(
        override val id: String,
        val token: String,
        override val brand: CardBrand,
        override val last4: String,
        val installments: List<InstallmentPlan> = emptyList(),
        val selectedInstallment: InstallmentPlan? = null,
        override val actions: List<PaymentAction>?,
        val userDetails: PaymentMethod.UserDetails?,
        override val displayDescription: String? = null,
        override val displayName: String? = null,
        val isAttached: Boolean
    ) : SimpleProcessOutPaymentMethod(id),
        Tag,
        PaymentMethodsSource {

        override val paymentMethods: List<PaymentAction>?
            get() = actions

        companion object {
            /**
             * Uses the caller's actions rather than pm.actions, leaves installments empty and
             * selectedInstallment null, and discards threeDSInfo. Going Card to CardInstallment
             * and back therefore returns a Card whose threeDSInfo is null.
             */
            fun fromCard(pm: Card, actions: List<PaymentAction>?): CardInstallment =
                CardInstallment(
                    pm.id,
                    pm.token,
                    pm.brand,
                    pm.last4,
                    actions = actions,
                    userDetails = pm.userDetails,
                    displayDescription = pm.displayDescription,
                    displayName = pm.displayName,
                    isAttached = pm.isAttached
                )
        }

        // Equality covers only the card itself and its available installments.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same runtime class, so values of any other class are never equal
            // to this one.
            if (other == null || this.javaClass != other::class.java) return false

            // Cast is safe here because the class check above has already matched.
            other as CardInstallment

            if (id != other.id) return false
            if (token != other.token) return false
            if (brand != other.brand) return false
            if (last4 != other.last4) return false
            // selectedInstallment, actions, userDetails, the display fields and isAttached take no
            // part in equality. For example, two values that differ only in selectedInstallment,
            // one plan versus null, compare equal.
            if (installments != other.installments) return false

            return true
        }

        /**
         * Combines exactly the five fields that equals compares, each step multiplying by 31, so
         * equal values hash alike. A field added to equals must also be added here.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + token.hashCode()
            result = 31 * result + brand.hashCode()
            result = 31 * result + last4.hashCode()
            result = 31 * result + installments.hashCode()
            return result
        }
    }

    /**
     * Subclasses redeclare these open properties as their own data-class properties and pass the
     * same values up. Reads through this base type see the subclass values.
     */
    sealed class AlternativePaymentMethod(
        override val id: String,
        open val gatewayConfiguration: POGatewayConfiguration,
        open val apmToken: String?,
        open val invoiceId: String?
    ) : ProcessOutPaymentMethod(id) {

        /**
         * The id comes from PaymentMethodType, so every MercadoPagoWallet shares one id whatever
         * its token or invoice. The generated data-class equals still compares all five
         * constructor properties.
         */
        data class MercadoPagoWallet(
            override val gatewayConfiguration: POGatewayConfiguration,
            override val apmToken: String?,
            override val invoiceId: String?,
            override val displayName: String?,
            override val displayDescription: String?
        ) : AlternativePaymentMethod(
            PaymentMethodType.MercadoPagoWallet.id,
            gatewayConfiguration,
            apmToken,
            invoiceId
        )

        /**
         * Same structure as the other variants. Only the PaymentMethodType entry supplying the id
         * differs.
         */
        data class Bancontact(
            override val gatewayConfiguration: POGatewayConfiguration,
            override val apmToken: String?,
            override val invoiceId: String?,
            override val displayName: String?,
            override val displayDescription: String?
        ) : AlternativePaymentMethod(
            PaymentMethodType.Bancontact.id,
            gatewayConfiguration,
            apmToken,
            invoiceId
        )

        /**
         * Id taken from PaymentMethodType.Kcp. Equality and copying come from the data class, as
         * for the other variants.
         */
        data class KCP(
            override val gatewayConfiguration: POGatewayConfiguration,
            override val apmToken: String?,
            override val invoiceId: String?,
            override val displayName: String?,
            override val displayDescription: String?
        ) : AlternativePaymentMethod(
            PaymentMethodType.Kcp.id,
            gatewayConfiguration,
            apmToken,
            invoiceId
        )

        data class KakaoPay(
            override val gatewayConfiguration: POGatewayConfiguration,
            override val apmToken: String?,
            override val invoiceId: String?,
            override val displayName: String?,
            override val displayDescription: String?
        ) : AlternativePaymentMethod(
            PaymentMethodType.KakaoPay.id,
            gatewayConfiguration,
            apmToken,
            invoiceId
        )

        data class NaverPay(
            override val gatewayConfiguration: POGatewayConfiguration,
            override val apmToken: String?,
            override val invoiceId: String?,
            override val displayName: String?,
            override val displayDescription: String?
        ) : AlternativePaymentMethod(
            PaymentMethodType.NaverPay.id,
            gatewayConfiguration,
            apmToken,
            invoiceId
        )

        /**
         * Same structure as the other variants, with its id fixed by PaymentMethodType.SamsungPay.
         */
        data class SamsungPay(
            override val gatewayConfiguration: POGatewayConfiguration,
            override val apmToken: String?,
            override val invoiceId: String?,
            override val displayName: String?,
            override val displayDescription: String?
        ) : AlternativePaymentMethod(
            PaymentMethodType.SamsungPay.id,
            gatewayConfiguration,
            apmToken,
            invoiceId
        )

        companion object {
            // Returns a copy of the same concrete variant with the gateway configuration, token
            // and invoice id replaced, keeping displayName and displayDescription. Passing null
            // for apmToken or invoiceId clears them. The when covers the sealed subclasses without
            // an else branch, so a new subclass must get a branch before this compiles.
            fun copyWith(
                apm: AlternativePaymentMethod,
                gatewayConfiguration: POGatewayConfiguration,
                apmToken: String?,
                invoiceId: String?
            ): AlternativePaymentMethod = when (apm) {
                is MercadoPagoWallet ->
                    apm.copy(gatewayConfiguration = gatewayConfiguration, apmToken = apmToken, invoiceId = invoiceId)

                is Bancontact ->
                    apm.copy(gatewayConfiguration = gatewayConfiguration, apmToken = apmToken, invoiceId = invoiceId)

                is KCP ->
                    apm.copy(gatewayConfiguration = gatewayConfiguration, apmToken = apmToken, invoiceId = invoiceId)

                is KakaoPay ->
                    apm.copy(gatewayConfiguration = gatewayConfiguration, apmToken = apmToken, invoiceId = invoiceId)

                is NaverPay ->
                    apm.copy(gatewayConfiguration = gatewayConfiguration, apmToken = apmToken, invoiceId = invoiceId)

                is SamsungPay ->
                    apm.copy(gatewayConfiguration = gatewayConfiguration, apmToken = apmToken, invoiceId = invoiceId)
            }
        }
    }
}
