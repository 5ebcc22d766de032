/*
 * Builds the list of payment methods a checkout cart can offer. fetchPaymentMethods asks
 * PaymentRepository for the cart's method descriptors, and loadAvailableMethods then resolves each
 * descriptor in its own coroutine. For each descriptor it takes the first gateway, picks a
 * resolver by method type in resolveMethodsByType, and that resolver accepts a fixed set of
 * gateways (usually one) and returns UnsupportedStatus for the rest. The resolved statuses and the
 * last used method are packed into PaymentMethodsStatuses. Tracking gets two calls: setCompleted
 * before resolution starts, then setSelectedOption once a successful result exists.
 */
package checkout.payment

import app.checkout.mapping.PaymentMethodUiFactory
import app.checkout.phonepe.PhonePeCheckoutPaymentMethodsUseCase
import app.network.result.getOrNull
import app.payment.method.PaymentMethod2
import app.payment.tokenization.PaymentMethodDescriptor
import app.payment.tokenization.PaymentMethodRequest
import app.payment.tokenization.PaymentMethodStatus
import app.payment.tokenization.PaymentMethodsInfo
import app.payment.tokenization.PaymentMethodsStatuses
import app.payment.tokenization.LastPaymentMethod as SavedPaymentMethod
import app.payments.selection.PaymentSelection
import app.paypal.BraintreePayPalUseCase
import checkout.GooglePayStripeUseCase
import checkout.processout.ProcessOutApmUseCase
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger
import payment.cards.GetCardsUseCase
import payment.cards.KakaoPayPaymentMethodUseCase
import payment.cards.NaverPayPaymentMethodUseCase
import payment.cards.PixPaymentMethodUseCase
import payment.cards.SamsungPayPaymentMethodsUseCase
import payment.tracking.CheckoutTrackingManager
import repository.PaymentRepository

/**
 * Declares only read-only references and keeps no per-call state, so each fetchPaymentMethods call
 * works only on its arguments and what the dependencies return. getAPMProcessOut serves
 * Bancontact, MercadoPagoWallet and Kcp, and each other use case serves one method type. The
 * repository is used only by fetchPaymentMethods, the tracking manager by fetchPaymentMethods and
 * loadAvailableMethods, and the logger only by findGateway.
 */
class PaymentMethodsResolver(
    private val paymentRepository: PaymentRepository,
    private val getCardPaymentMethodsUseCase: GetCardsUseCase,
    private val getGooglePayStripe: GooglePayStripeUseCase,
    private val getPayPalBraintree: BraintreePayPalUseCase,
    private val getAPMProcessOut: ProcessOutApmUseCase,
    private val getNaverPayPaymentMethod: NaverPayPaymentMethodUseCase,
    private val getPixPaymentMethod: PixPaymentMethodUseCase,
    private val getKakaoPayPaymentMethod: KakaoPayPaymentMethodUseCase,
    private val getSamsungPayPaymentMethods: SamsungPayPaymentMethodsUseCase,
    private val getPhonePeCheckoutPaymentMethodsUseCase: PhonePeCheckoutPaymentMethodsUseCase,
    private val checkoutFeatureModuleTracking: CheckoutTrackingManager,
    private val feverLogger: Logger
) {

    /**
     * If the repository call fails, its error is returned unchanged inside a failure. In that case
     * no use case runs and tracking gets no call. planCountry is used only for the repository
     * call, while cartId and currency are copied into every per-method request.
     */
    suspend fun fetchPaymentMethods(
        cartId: String,
        planCountry: String,
        currency: String,
    ): Result<PaymentMethodsStatuses> {
        return paymentRepository.getAvailablePaymentMethods(cartId, planCountry).fold(
            onSuccess = {
                Result.success(
                    loadAvailableMethods(
                        availablePaymentMethodsInfo = it,
                        currency = currency,
                        cartId = cartId
                    )
                )
            },
            onFailure = {
                Result.failure(it)
            }
        ).also {
            // The also block returns the result unchanged and reports the statuses to tracking
            // only on success. So setSelectedOption runs after every method has resolved and after
            // setCompleted was called inside loadAvailableMethods.
            if (it.isSuccess) {
                checkoutFeatureModuleTracking.setSelectedOption(
                    checkoutWayContract = it.getOrThrow()
                )
            }
        }
    }

    private suspend fun loadAvailableMethods(
        availablePaymentMethodsInfo: PaymentMethodsInfo,
        currency: String,
        cartId: String
    ): PaymentMethodsStatuses {
        // coroutineScope suspends until every async block started below has finished. Under
        // structured concurrency, if one resolver throws, the sibling resolutions are cancelled
        // and the exception leaves loadAvailableMethods.
        return coroutineScope {
            // The flag is true when any descriptor has the Installments type (see
            // hasPayPalMethod). It is computed once, so every Card descriptor below gets the same
            // value. It is reported to tracking before any resolver runs, even if a later
            // resolution throws.
            val isInstallmentsSupported = availablePaymentMethodsInfo.hasPayPalMethod()
            checkoutFeatureModuleTracking.setCompleted(isDigitalInstallmentsSupported = isInstallmentsSupported)

            // Descriptors without a gateway are dropped here, after findGateway logs them.
            // Example: Card with [Stripe], Installments with one gateway, and PayPal with no
            // gateways. PayPal is dropped with a log line. Installments resolves to null and is
            // removed by filterNotNull. Card is resolved with the installments flag true, so the
            // final list holds one status.
            val paymentMethods = availablePaymentMethodsInfo.paymentMethodDescriptors.mapNotNull { paymentMethodDescriptor ->
                val paymentGateway = paymentMethodDescriptor.findGateway() ?: return@mapNotNull null

                // Each descriptor gets its own request that shares cartId and currency but carries
                // that descriptor's type. Some resolvers use it and some ignore it.
                val clientTokenParams = PaymentMethodRequest(
                    cartId = cartId,
                    currency = currency,
                    type = paymentMethodDescriptor.type
                )

                // The async blocks start inside mapNotNull, so all resolutions run concurrently.
                // awaitAll returns results in the order of the descriptors, not in completion
                // order, so the list keeps the repository's order.
                async {
                    resolveMethodsByType(
                        isInstallmentsSupported,
                        paymentMethodDescriptor.type,
                        clientTokenParams,
                        paymentGateway
                    )
                }
            }.awaitAll().filterNotNull()

            // Only the type, gateway and id of the last used method are copied into
            // SavedPaymentMethod. If the repository reports no last used method, the field stays
            // null.
            val lastUsedPaymentMethod = availablePaymentMethodsInfo.lastUsedPaymentMethod?.let {
                SavedPaymentMethod(it.type, it.paymentGateway, it.id)
            }

            PaymentMethodsStatuses(
                lastUsedPaymentMethod,
                paymentMethods
            )
        }
    }

    // True when any descriptor is of the installments type
    private fun PaymentMethodsInfo.hasPayPalMethod(): Boolean {
        return this.paymentMethodDescriptors.any { it.type == PaymentMethodType.Installments }
    }

    /**
     * A null return means the descriptor gets no entry, because loadAvailableMethods removes
     * nulls. Unknown types become UnsupportedStatus without checking the gateway. The when has no
     * else branch, so a newly added PaymentMethodType will not compile until it gets a case here.
     */
    private suspend fun resolveMethodsByType(
        isInstallmentsAvailable: Boolean,
        paymentMethodType: PaymentMethodType,
        clientTokenParams: PaymentMethodRequest,
        paymentGateway: PaymentGateway
    ): PaymentMethodStatus? {

        return when (paymentMethodType) {
            // Installments, matched below, also returns null. Its only effect is the
            // isInstallmentsAvailable flag, which reaches Card resolution through
            // resolveInstallmentMethods.
            PaymentMethodType.BonoJoven -> null
            is PaymentMethodType.Card -> resolveInstallmentMethods(
                isInstallmentsAvailable,
                clientTokenParams,
                paymentGateway,
                paymentMethodType
            )

            is PaymentMethodType.Installments -> null
            // PayPal is resolved only through Braintree. Like Card, its list goes to
            // createMethodUi rather than createMethodUiFromFirst.
            PaymentMethodType.PayPal -> resolvePayPalMethods(
                paymentGateway,
                clientTokenParams,
                paymentMethodType
            )

            PaymentMethodType.GooglePay -> resolveGooglePayMethods(
                paymentGateway,
                clientTokenParams,
                paymentMethodType
            )

            // Bancontact, MercadoPagoWallet and Kcp each have their own resolver. All three make
            // the same getAPMProcessOut call and the same mapping, so a change to one does not
            // carry over to the others.
            PaymentMethodType.Bancontact -> resolveProcessOutMethods(
                paymentGateway,
                clientTokenParams,
                paymentMethodType
            )

            PaymentMethodType.MercadoPagoWallet -> resolveProcessOutRedirect(
                paymentGateway,
                clientTokenParams,
                paymentMethodType
            )

            PaymentMethodType.Kcp -> resolveApmMethods(
                paymentGateway,
                clientTokenParams,
                paymentMethodType,
            )

            PaymentMethodType.NaverPay -> resolveNaverPayMethods(
                clientTokenParams,
                paymentGateway,
                paymentMethodType,
            )

            PaymentMethodType.KakaoPay -> resolveKakaoPayMethods(
                clientTokenParams,
                paymentGateway,
                paymentMethodType
            )

            // Pix is resolved only through Stripe. Its use case receives only the gateway, so the
            // cart and currency in the request do not affect it.
            PaymentMethodType.Pix -> resolveStripeMethods(
                paymentGateway,
                paymentMethodType
            )

            PaymentMethodType.SamsungPay -> resolveSamsungPayMethods(
                clientTokenParams,
                paymentGateway,
                paymentMethodType
            )

            PaymentMethodType.Klarna -> resolveStripeCheckoutMethods(
                paymentGateway,
                paymentMethodType
            )

            // UPI is built from PayU gateway data alone, and the per-method request is not used.
            PaymentMethodType.Upi -> resolvePayUMethods(
                paymentGateway,
                paymentMethodType,
            )

            // PhonePe checkout methods come from the PhonePe gateway object alone, and the request
            // is not used.
            PaymentMethodType.PhonepeCheckout -> resolvePhonePeMethods(
                paymentGateway,
                paymentMethodType,
            )

            is PaymentMethodType.Other -> resolveCardMethods(
                paymentMethodType,
                paymentGateway,
            )

            is PaymentMethodType.Unknown -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )
        }
    }

    /**
     * Reached for Other types despite its name, and supports only Stripe. Every other gateway,
     * Free included, gets UnsupportedStatus.
     */
    private fun resolveCardMethods(
        paymentMethodType: PaymentMethodType,
        paymentGateway: PaymentGateway
    ): PaymentMethodStatus = when (paymentGateway) {
        is PaymentGateway.Stripe -> {
            // The list always has exactly one element built from the gateway's display assets. The
            // name falls back to an empty string, but description and icon stay nullable. Example:
            // a Stripe gateway with null assets gives the name "" and a null description and
            // iconUrl.
            val paymentMethods = listOf(
                PaymentSelection.StripePaymentElement(
                    id = paymentMethodType.id,
                    name = paymentGateway.assets?.displayName.orEmpty(),
                    description = paymentGateway.assets?.displayDescription,
                    iconUrl = paymentGateway.assets?.logoUrl
                )
            )

            // Same factory call as the other single-gateway resolvers. Here the list has one
            // element, whose id is the method type's id.
            PaymentMethodUiFactory.createMethodUiFromFirst(
                paymentMethods = paymentMethods,
                paymentMethodType = paymentMethodType,
                paymentGateway = paymentGateway
            )
        }

        // The gateway when has no else branch, as in every resolver in this class. A new
        // PaymentGateway variant must be listed in each of them before the code compiles.
        PaymentGateway.Free,
        is PaymentGateway.Braintree,
        is PaymentGateway.Jalvenex,
        is PaymentGateway.PayU,
        is PaymentGateway.PhonePe,
        is PaymentGateway.ProcessOut -> PaymentMethodStatus.UnsupportedStatus(
            paymentMethodType = paymentMethodType,
            gateway = paymentGateway
        )
    }

    private suspend fun resolveNaverPayMethods(
        clientTokenParams: PaymentMethodRequest,
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        // NaverPay is supported only on ProcessOut. Both the request and the gateway go to
        // getProcessOutWallets, and its return value goes straight to the factory without a
        // getOrNull unwrap.
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.ProcessOut -> getNaverPayPaymentMethod.getProcessOutWallets(
                clientTokenParams,
                paymentGateway
            ).let { paymentMethods ->
                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods,
                    paymentMethodType,
                    paymentGateway
                )
            }
        }
    }

    /**
     * Klarna is supported only on Stripe.
     */
    private fun resolveStripeCheckoutMethods(
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.ProcessOut -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.Stripe -> {
                // The Klarna selection is created with default arguments and takes nothing from
                // the gateway's assets or the request.
                val paymentMethods = listOf(PaymentSelection.Klarna())

                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods = paymentMethods,
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }
        }
    }

    private fun resolveStripeMethods(
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.ProcessOut -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.Stripe -> {

                // Only the Stripe gateway is passed, so the Pix list depends on gateway data, not
                // on the cart.
                val paymentMethods = getPixPaymentMethod.getGatewayDefaults(paymentGateway)

                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods = paymentMethods,
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }
        }
    }

    private fun resolvePhonePeMethods(
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.ProcessOut,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.PhonePe -> {
                // Conversion uses only the PhonePe gateway. No request or cart data is involved.
                val paymentMethods = getPhonePeCheckoutPaymentMethodsUseCase.toPaymentMethods(paymentGateway)

                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods = paymentMethods,
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }
        }
    }

    private fun resolvePayUMethods(
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PhonePe,
            is PaymentGateway.ProcessOut,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.PayU -> {

                // Unlike the Stripe payment element, the fields are passed through as they are, so
                // a gateway without assets gives a null name and description. A gateway without
                // extraData gives null requiredFields. iconId is always null here.
                val paymentMethods = listOf(
                    PaymentMethod2.Upi(
                        name = paymentGateway.assets?.displayName,
                        description = paymentGateway.assets?.displayDescription,
                        requiredFields = paymentGateway.extraData?.actions,
                        iconId = null
                    )
                )

                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods = paymentMethods,
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }
        }
    }

    /**
     * Samsung Pay is supported only on ProcessOut.
     */
    private suspend fun resolveSamsungPayMethods(
        clientTokenParams: PaymentMethodRequest,
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.ProcessOut -> {
                // The request and the ProcessOut gateway are both passed, and the returned list
                // goes directly to the factory.
                val paymentMethods = getSamsungPayPaymentMethods.getProcessOutMethods(
                    paymentMethodRequest = clientTokenParams,
                    processOutGateway = paymentGateway
                )

                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods = paymentMethods,
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }
        }
    }

    private suspend fun resolveKakaoPayMethods(
        clientTokenParams: PaymentMethodRequest,
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.ProcessOut -> {
                // KakaoPay details are fetched only for ProcessOut. The returned value goes to the
                // factory without a getOrNull unwrap.
                getKakaoPayPaymentMethod.getProcessOutDetails(
                    clientTokenParams,
                    paymentGateway
                )
                    .let { paymentMethods ->
                        PaymentMethodUiFactory.createMethodUiFromFirst(
                            paymentMethods,
                            paymentMethodType,
                            paymentGateway
                        )
                    }
            }
        }
    }

    /**
     * Used for Kcp. Only ProcessOut is supported. The use case also receives the method type, and
     * its Result is unwrapped with getOrNull, so the factory receives the list or null.
     */
    private suspend fun resolveApmMethods(
        paymentGateway: PaymentGateway,
        clientTokenParams: PaymentMethodRequest,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.ProcessOut -> getAPMProcessOut.invoke(
                clientTokenParams,
                paymentGateway,
                paymentMethodType
            )
                .let { paymentMethodResult ->
                    PaymentMethodUiFactory.createMethodUiFromFirst(
                        paymentMethodResult.getOrNull(),
                        paymentMethodType,
                        paymentGateway
                    )
                }
        }
    }

    /**
     * Used for MercadoPagoWallet. Apart from named arguments, the body matches resolveApmMethods
     * and resolveProcessOutMethods.
     */
    private suspend fun resolveProcessOutRedirect(
        paymentGateway: PaymentGateway,
        clientTokenParams: PaymentMethodRequest,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.ProcessOut -> {
                getAPMProcessOut.invoke(
                    clientTokenParams = clientTokenParams,
                    paymentGateway = paymentGateway,
                    paymentMethodType = paymentMethodType
                )
                    .let { paymentMethodResult ->
                        PaymentMethodUiFactory.createMethodUiFromFirst(
                            paymentMethodResult.getOrNull(),
                            paymentMethodType,
                            paymentGateway
                        )
                    }
            }
        }
    }

    /**
     * Used for Bancontact, with the same ProcessOut-only rule and the same getOrNull unwrap as the
     * other getAPMProcessOut resolvers.
     */
    private suspend fun resolveProcessOutMethods(
        paymentGateway: PaymentGateway,
        clientTokenParams: PaymentMethodRequest,
        paymentMethodType: PaymentMethodType
    ): PaymentMethodStatus {
        return when (paymentGateway) {
            PaymentGateway.Free,
            is PaymentGateway.Braintree,
            is PaymentGateway.Jalvenex,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
                paymentMethodType,
                paymentGateway
            )

            is PaymentGateway.ProcessOut -> getAPMProcessOut.invoke(
                clientTokenParams,
                paymentGateway,
                paymentMethodType
            )
                .let { paymentMethodResult ->
                    PaymentMethodUiFactory.createMethodUiFromFirst(
                        paymentMethodResult.getOrNull(),
                        paymentMethodType,
                        paymentGateway
                    )
                }
        }
    }

    /**
     * Only Braintree is supported. The return type is inferred from the when, which matches the
     * PaymentMethodStatus? expected by resolveMethodsByType.
     */
    private suspend fun resolvePayPalMethods(
        paymentGateway: PaymentGateway,
        clientTokenParams: PaymentMethodRequest,
        paymentMethodType: PaymentMethodType
    ) = when (paymentGateway) {
        is PaymentGateway.Braintree -> {
            // The Braintree result is unwrapped with getOrNull before it reaches createMethodUi,
            // so the factory gets the method list or null.
            getPayPalBraintree.fetchPaymentMethods(clientTokenParams).let { paymentMethodResult ->
                PaymentMethodUiFactory.createMethodUi(
                    paymentMethods = paymentMethodResult.getOrNull(),
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }
        }

        PaymentGateway.Free,
        is PaymentGateway.Jalvenex,
        is PaymentGateway.PayU,
        is PaymentGateway.PhonePe,
        is PaymentGateway.ProcessOut,
        is PaymentGateway.Stripe -> PaymentMethodStatus.UnsupportedStatus(
            paymentMethodType,
            paymentGateway
        )
    }

    /**
     * Google Pay is supported only on Stripe. The use case receives only the request, not the
     * gateway, and its Result is unwrapped with getOrNull.
     */
    private suspend fun resolveGooglePayMethods(
        paymentGateway: PaymentGateway,
        clientTokenParams: PaymentMethodRequest,
        paymentMethodType: PaymentMethodType
    ) = when (paymentGateway) {
        is PaymentGateway.Stripe -> getGooglePayStripe.invoke(clientTokenParams)
            .let { paymentMethodResult ->
                PaymentMethodUiFactory.createMethodUiFromFirst(
                    paymentMethods = paymentMethodResult.getOrNull(),
                    paymentMethodType = paymentMethodType,
                    paymentGateway = paymentGateway
                )
            }

        PaymentGateway.Free,
        is PaymentGateway.Braintree,
        is PaymentGateway.Jalvenex,
        is PaymentGateway.PayU,
        is PaymentGateway.PhonePe,
        is PaymentGateway.ProcessOut -> PaymentMethodStatus.UnsupportedStatus(
            paymentMethodType,
            paymentGateway
        )
    }

    /**
     * Cards are fetched only for the Jalvenex, PayU, ProcessOut and Stripe gateways, with
     * installments enabled according to the flag. The result goes to createMethodUi rather than
     * createMethodUiFromFirst.
     */
    private suspend fun resolveInstallmentMethods(
        isInstallmentsAvailable: Boolean,
        clientTokenParams: PaymentMethodRequest,
        paymentGateway: PaymentGateway,
        paymentMethodType: PaymentMethodType
    ) = when (paymentGateway) {
        is PaymentGateway.Jalvenex,
        is PaymentGateway.PayU,
        is PaymentGateway.ProcessOut,
        is PaymentGateway.Stripe -> getCardPaymentMethodsUseCase.getCards(
            paymentMethodRequest = clientTokenParams,
            paymentGateway = paymentGateway,
            withInstallmentsEnabled = isInstallmentsAvailable
        ).let { paymentMethods ->
            PaymentMethodUiFactory.createMethodUi(
                paymentMethods = paymentMethods,
                paymentMethodType = paymentMethodType,
                paymentGateway = paymentGateway
            )
        }

        is PaymentGateway.Braintree,
        is PaymentGateway.PhonePe,
        PaymentGateway.Free -> PaymentMethodStatus.UnsupportedStatus(
            paymentMethodType,
            paymentGateway
        )
    }

    /**
     * Only the first gateway of a descriptor is ever used, and any others are ignored. An empty
     * gateways list returns null, which makes loadAvailableMethods skip the descriptor.
     */
    private fun PaymentMethodDescriptor.findGateway(): PaymentGateway? {
        return this.gateways.firstOrNull().also { paymentGateway ->
            if (paymentGateway == null) {
                // The log line names the descriptor type, because a skipped descriptor otherwise
                // leaves no trace in the returned statuses.
                feverLogger.log(
                    message = "No gateway found for ${this.type} descriptor type"
                )
            }
        }
    }
}
