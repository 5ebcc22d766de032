/*
 * Builds the checkout's payment method list for a cart. fetchCheckoutOptions gets descriptors from
 * the repository and puts them in priority order. For each descriptor, resolveMethods picks a
 * loader or a fixed list by pairing the method type with the descriptor's first gateway. Along the
 * way it records, in a shared insertion-ordered set, which types count as available. Each result
 * is classed as loaded, notLoaded or failed by comparing it with two sentinel lists, and then
 * passes, in this order, through sorting by last used method, the ProcessOut installments rewrite
 * and reporting to the tracking manager.
 */
package checkout.payment

import app.paypal.BraintreePayPalUseCase
import checkout.eligibility.InstallmentsMxChecker as InstallmentsFeatureChecker
import checkout.eligibility.ProcessOutWalletGate as MercadoPagoWalletFeatureChecker
import checkout.eligibility.StripeElementGate as StripeElementsFeatureChecker
import checkout.eligibility.PayUUpiPolicy as UpiFeatureChecker
import payment.tracking.PaymentEventListener as CheckoutTrackingManager
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.Braintree
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.Free
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.Jalvenex
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.PayU
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.PhonePe
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.ProcessOut
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway.Stripe
import com.jalverex.fever.feature.checkout.payment.domain.model.requiresStripeElements
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import checkout.GooglePayStripeUseCase
import payment.cards.GetProcessOutDetailsUseCase as KakaoPayPaymentMethodUseCase
import payment.cards.GetProcessOutWalletsUseCase as NaverPayPaymentMethodUseCase
import payment.cards.GetGatewayDefaultsUseCase as PixPaymentMethodUseCase
import payment.cards.GetProcessOutMethodsUseCase as SamsungPayPaymentMethodsUseCase
import app.payment3.GetPaymentMethodsUseCase as JalvenexCardsUseCase
import app.payment.repository.PaymentRepository
import app.payment.tokenization.GatewayGroup as PaymentMethodDescriptor
import app.payment.tokenization.PaymentMethod as PaymentMethodItem
import app.payment.tokenization.ClientTokenParams as PaymentMethodRequest
import app.payment.tokenization.AvailablePaymentMethodsInfo as PaymentMethodsInfo
import app.payment.tokenization.prioritizeFirstGateway
import checkout2.PaymentMethod2 as PaymentMethodType
import checkout2.PaymentMethod2.Bancontact
import checkout2.PaymentMethod2.BonoJoven
import checkout2.PaymentMethod2.Card
import checkout2.PaymentMethod2.GooglePay
import checkout2.PaymentMethod2.Installments
import checkout2.PaymentMethod2.KakaoPay
import checkout2.PaymentMethod2.Kcp
import checkout2.PaymentMethod2.Klarna
import checkout2.PaymentMethod2.MercadoPagoWallet
import checkout2.PaymentMethod2.NaverPay
import checkout2.PaymentMethod2.Other
import checkout2.PaymentMethod2.PayPal
import checkout2.PaymentMethod2.PhonepeCheckout
import checkout2.PaymentMethod2.Pix
import checkout2.PaymentMethod2.SamsungPay
import checkout2.PaymentMethod2.Unknown
import checkout2.PaymentMethod2.Upi
import app.payments.selection.PaymentSelection
import payu.PaymentMethodsProvider as PayUCardsUseCase
import payu.PayUPaymentMethod as PaymentMethod2
import app.checkout.phonepe.PaymentMethodMapper as PhonePeCheckoutPaymentMethodsUseCase
import checkout.processout.ApmProcessOutUseCase as ProcessOutApmUseCase
import checkout.processout.ProcessOutPaymentOptionSource as ProcessOutCardsUseCase
import app.network.result.Result as ResultWrapper
import app.network.result.getOrNull
import app.network.result.success
import app.checkout.booking.GetCardsUseCase as StripeCardsUseCase

/**
 * Holds no per-call state besides the two sentinel lists; each fetchCheckoutOptions call builds
 * its own state map, method list and type set.
 */
internal class PaymentMethodsLoader(
    private val paymentRepository: PaymentRepository,
    private val stripeCardsUseCase: StripeCardsUseCase,
    private val processOutCardsUseCase: ProcessOutCardsUseCase,
    private val payUCardsUseCase: PayUCardsUseCase,
    private val jalvenexCardsUseCase: JalvenexCardsUseCase,
    private val googlePayStripeUseCase: GooglePayStripeUseCase,
    private val braintreePayPalUseCase: BraintreePayPalUseCase,
    private val mercadoPagoWalletFeatureChecker: MercadoPagoWalletFeatureChecker,
    private val checkoutTrackingManager: CheckoutTrackingManager,
    private val processOutApmUseCase: ProcessOutApmUseCase,
    private val upiFeatureChecker: UpiFeatureChecker,
    private val stripeElementsFeatureChecker: StripeElementsFeatureChecker,
    private val naverPayPaymentMethodUseCase: NaverPayPaymentMethodUseCase,
    private val pixPaymentMethodUseCase: PixPaymentMethodUseCase,
    private val kakaoPayPaymentMethodUseCase: KakaoPayPaymentMethodUseCase,
    private val samsungPayPaymentMethodsUseCase: SamsungPayPaymentMethodsUseCase,
    private val phonePeCheckoutPaymentMethodsUseCase: PhonePeCheckoutPaymentMethodsUseCase,
    private val installmentsFeatureChecker: InstallmentsFeatureChecker,
) : CheckoutOptionsSource {

    // Sentinel for a payment method that is not offered for the current gateway.
    private val notLoadedMethods = listOf<PaymentMethodItem>()

    // Sentinel for a payment method whose loading failed; holds a single null entry.
    @Suppress("UNCHECKED_CAST")
    private val failedMethods = listOf(null) as List<PaymentMethodItem>

    /**
     * True only for the Card type on Stripe, ProcessOut, PayU or Jalvenex. resolveMethods uses it
     * to keep Card in the available types when no saved cards came back. For example, Card on
     * Stripe with an empty card list still counts, while Card on Braintree does not.
     */
    private fun isCardGatewaySupported(
        paymentMethodType: PaymentMethodType,
        gateway: PaymentGateway,
    ): Boolean =
        paymentMethodType == PaymentMethodType.Card &&
                (gateway is Stripe || gateway is ProcessOut || gateway is PayU || gateway is Jalvenex)

    // Replaces ProcessOut cards with their installment variant when installments are available.
    private fun attachProcessOutActions(
        pair: Pair<Map<String, List<String>>, MutableList<PaymentMethodItem>>,
        info: PaymentMethodsInfo,
        planCountry: String,
    ): Pair<Map<String, List<String>>, MutableList<PaymentMethodItem>> {
        // Country gate first: when the checker reports installments off for planCountry, the pair
        // comes back untouched, so no card is rewritten and nothing is tracked.
        if (!installmentsFeatureChecker.isMxInstallmentsEnabled(planCountry)) return pair

        // The installments descriptor is looked up in the full repository info, not in the
        // resolved list; without one, the pair comes back untouched.
        val descriptor =
            info.paymentMethodDescriptors.find { it.type == PaymentMethodType.Installments }
                ?: return pair

        // Tracking is marked completed as soon as both gates pass, whether or not any ProcessOut
        // card is found below.
        checkoutTrackingManager.setCompleted(true)
        // Only ProcessOutPaymentMethod.Card entries are replaced. Every other item keeps its type
        // and position, so the order set by sortByLastUsed is kept.
        val methods =
            pair.second.map { method ->
                (method as? ProcessOutPaymentMethod.Card)?.let { card ->
                    val actions = (descriptor.gateways.getOrNull(0) as? ProcessOut)?.extraData?.actions
                    // Actions come from the installments descriptor's first gateway when it is
                    // ProcessOut. An empty gateway list or another gateway type gives null
                    // actions, and the card is still converted.
                    ProcessOutPaymentMethod.CardInstallment.fromCard(card, actions)
                } ?: method
            }.toMutableList()

        return pair.first to methods
    }

    /**
     * Builds the request passed to most loaders; the PayU and Jalvenex card loaders read only its
     * currency.
     */
    private fun createRequest(
        currency: String,
        cartId: String,
        paymentMethodType: PaymentMethodType,
    ) = PaymentMethodRequest(
        cartId = cartId,
        currency = currency,
        paymentMethodType = paymentMethodType
    )

    companion object

    /**
     * Turns one descriptor into ((state, descriptor text), methods), where state is "loaded",
     * "notLoaded" or "failed". As a side effect, it adds the descriptor type to
     * availablePaymentMethodTypes when the rules at the end allow it.
     */
    private suspend fun resolveMethods(
        currency: String,
        planCountry: String,
        cartId: String,
        descriptor: PaymentMethodDescriptor,
        availablePaymentMethodTypes: MutableSet<PaymentMethodType>,
    ): Pair<Pair<String, String>, List<PaymentMethodItem>> {
        // Only the first gateway is consulted, so the order from prioritizeFirstGateway decides
        // which gateway serves the type; first() throws on a descriptor with no gateways.
        val gateway = descriptor.gateways.first()
        val type = descriptor.type
        val request = createRequest(currency, cartId, type)

        // Each inner when over the gateway has no else branch, so it must name every
        // PaymentGateway subtype, and a new gateway needs a branch in each. Result-returning
        // loaders are unwrapped with getOrNull, so an error becomes failedMethods, while
        // unsupported pairs yield notLoadedMethods.
        val methods = when (type) {
            // Cards load through the gateway's own loader for Stripe, ProcessOut, PayU and
            // Jalvenex; Braintree, PhonePe and Free give no card list here.
            Card -> when (gateway) {
                is Stripe -> stripeCardsUseCase.getCards(request).getOrNull() ?: failedMethods
                is Braintree -> notLoadedMethods
                is ProcessOut -> processOutCardsUseCase.fetchPaymentOptions(request, gateway).getOrNull() ?: failedMethods
                is PayU -> payUCardsUseCase(request.currency).getOrNull() ?: failedMethods
                is Jalvenex -> jalvenexCardsUseCase(request.currency).getOrNull() ?: failedMethods
                is PhonePe -> notLoadedMethods
                is Free -> notLoadedMethods
            }
            // PayPal is loaded only through Braintree; on any other gateway it is notLoaded and
            // not marked available.
            PayPal -> when (gateway) {
                is Stripe -> notLoadedMethods
                is Braintree -> braintreePayPalUseCase.fetchPaymentMethods(request).getOrNull() ?: failedMethods
                is ProcessOut -> notLoadedMethods
                is PayU -> notLoadedMethods
                is Jalvenex -> notLoadedMethods
                is PhonePe -> notLoadedMethods
                is Free -> notLoadedMethods
            }
            // Google Pay is loaded only through Stripe. A Stripe failure still leaves GooglePay
            // marked available, because the failed sentinel is non-empty and the Stripe fallback
            // applies as well.
            GooglePay -> when (gateway) {
                is Stripe -> googlePayStripeUseCase(request).getOrNull() ?: failedMethods
                is Braintree -> notLoadedMethods
                is ProcessOut -> notLoadedMethods
                is PayU -> notLoadedMethods
                is Jalvenex -> notLoadedMethods
                is PhonePe -> notLoadedMethods
                is Free -> notLoadedMethods
            }
            // Pix hands the gateway straight to its use case and keeps the returned list as is,
            // with no failure mapping; PhonepeCheckout below does the same. An empty list is
            // classed as notLoaded.
            Pix -> pixPaymentMethodUseCase(gateway)

            // Bancontact, Kcp and MercadoPagoWallet are all fetched as ProcessOut alternative
            // methods, with the method type passed to fetchActions.
            Bancontact ->
                when (gateway) {
                    is Stripe -> notLoadedMethods
                    is Braintree -> notLoadedMethods
                    is PayU -> notLoadedMethods
                    is ProcessOut ->
                        processOutApmUseCase.fetchActions(request, gateway, Bancontact)
                            .getOrNull()
                            ?: failedMethods
                    is Jalvenex -> notLoadedMethods
                    is PhonePe -> notLoadedMethods
                    is Free -> notLoadedMethods
                }
            // MercadoPagoWallet also needs the wallet checker to allow planCountry.
            MercadoPagoWallet ->
                when (gateway) {
                    is Stripe -> notLoadedMethods
                    is Braintree -> notLoadedMethods
                    is PayU -> notLoadedMethods
                    is ProcessOut ->
                        if (mercadoPagoWalletFeatureChecker.isEnabledForCountry(planCountry)) {
                            processOutApmUseCase.fetchActions(request, gateway, MercadoPagoWallet)
                                .getOrNull()
                                ?: failedMethods
                        } else {
                            // A country without the wallet is treated as not offered, not as
                            // failed.
                            notLoadedMethods
                        }
                    is Jalvenex -> notLoadedMethods
                    is PhonePe -> notLoadedMethods
                    is Free -> notLoadedMethods
                }
            Kcp ->
                when (gateway) {
                    is Stripe -> notLoadedMethods
                    is Braintree -> notLoadedMethods
                    is PayU -> notLoadedMethods
                    is ProcessOut ->
                        processOutApmUseCase.fetchActions(request, gateway, Kcp)
                            .getOrNull()
                            ?: failedMethods
                    is Jalvenex -> notLoadedMethods
                    is PhonePe -> notLoadedMethods
                    is Free -> notLoadedMethods
                }
            is NaverPay -> naverPayPaymentMethodUseCase(request, gateway) ?: failedMethods
            // The NaverPay, KakaoPay and SamsungPay use cases return a nullable list rather than a
            // Result, and null becomes failedMethods.
            KakaoPay -> kakaoPayPaymentMethodUseCase(request, gateway) ?: failedMethods
            is SamsungPay -> samsungPayPaymentMethodsUseCase(request, gateway) ?: failedMethods
            // Klarna on Stripe needs no loader call: one PaymentSelection.Klarna is returned, so
            // it is always loaded.
            Klarna ->
                when (gateway) {
                    is Stripe -> listOf(PaymentSelection.Klarna())
                    is Braintree -> notLoadedMethods
                    is ProcessOut -> notLoadedMethods
                    is PayU -> notLoadedMethods
                    is Jalvenex -> notLoadedMethods
                    is PhonePe -> notLoadedMethods
                    is Free -> notLoadedMethods
                }
            // UPI is offered only on PayU and only while the UPI checker is enabled; otherwise it
            // is notLoaded.
            Upi ->
                when (gateway) {
                    is PayU ->
                        if (upiFeatureChecker.isUpiEnabled()) {
                            // A single item built from the gateway's assets and extra data; any of
                            // these may be null and is passed on as null.
                            listOf(
                                PaymentMethod2.Upi(
                                    title = gateway.assets?.displayName,
                                    description = gateway.assets?.displayDescription,
                                    actions = gateway.extraData?.actions,
                                ),
                            )
                        } else {
                            notLoadedMethods
                        }
                    is ProcessOut -> notLoadedMethods
                    is Stripe -> notLoadedMethods
                    is Braintree -> notLoadedMethods
                    is Free -> notLoadedMethods
                    is Jalvenex -> notLoadedMethods
                    is PhonePe -> notLoadedMethods
                }
            is PhonepeCheckout -> phonePeCheckoutPaymentMethodsUseCase.toPaymentMethods(gateway)
            is Other ->
                when {
                    // Stripe Elements is offered only when the gateway is Stripe and needs it, and
                    // the checker allows this type id in the plan country.
                    (gateway as? Stripe)?.requiresStripeElements == true && stripeElementsFeatureChecker.isCheckerEnabled(type.id, planCountry) ->
                        listOf(
                            PaymentSelection.StripePaymentElement(
                                displayName = gateway.assets?.displayName.orEmpty(),
                                displayDescription = gateway.assets?.displayDescription,
                                paymentMethodType = type.id,
                                iconUrl = gateway.assets?.logoUrl,
                            ),
                        )
                    else -> notLoadedMethods
                }
            // Nothing is loaded for these types, yet both are marked available by the last
            // fallback below. The Installments descriptor is used later by
            // attachProcessOutActions.
            BonoJoven, Installments -> notLoadedMethods
            // Unknown is never marked available, since its list is empty and no fallback names it.
            Unknown -> notLoadedMethods
        }

        // Availability is checked in order. Any non-empty list marks the type available, including
        // the one-element failed sentinel. Otherwise only the named type and gateway pairs do.
        if (methods.isNotEmpty()) {
            availablePaymentMethodTypes.add(descriptor.type)
        } else if (isCardGatewaySupported(descriptor.type, gateway)) {
            availablePaymentMethodTypes.add(descriptor.type)
        } else if (descriptor.type == PayPal && gateway is Braintree) {
            availablePaymentMethodTypes.add(descriptor.type)
        } else if (descriptor.type == GooglePay && gateway is Stripe) {
            availablePaymentMethodTypes.add(descriptor.type)
        } else if (descriptor.type == BonoJoven || descriptor.type == Installments) {
            availablePaymentMethodTypes.add(descriptor.type)
        }

        // descriptor.toString() is the text reported to tracking for this descriptor.
        return toLoadState(methods, descriptor.toString())
    }

    /**
     * Classes a list by structural equality, so any empty list from a loader counts as notLoaded,
     * not only the sentinel. A list holding just one null counts as failed. Example: Stripe cards
     * returning an empty list give ("notLoaded" to text) with the empty sentinel.
     */
    private fun toLoadState(
        methods: List<PaymentMethodItem>,
        trackedPaymentMethod: String,
    ): Pair<Pair<String, String>, List<PaymentMethodItem>> = when {
        methods == failedMethods -> Pair("failed" to trackedPaymentMethod, failedMethods)
        methods == notLoadedMethods -> Pair("notLoaded" to trackedPaymentMethod, notLoadedMethods)
        else -> Pair("loaded" to trackedPaymentMethod, methods)
    }

    /**
     * Reorders all resolved methods by SelectedIdComparator wrapping SelectedTypeComparator, both
     * given the possibly null last used method. sortedWith is stable, so items the comparators
     * rank equal keep descriptor order.
     */
    private fun sortByLastUsed(
        pair: Pair<Map<String, List<String>>, MutableList<PaymentMethodItem>>,
        lastUsedPaymentMethod: PaymentMethodsInfo.LastPaymentMethod?,
    ): Pair<Map<String, List<String>>, MutableList<PaymentMethodItem>> =
        pair.first to pair.second.sortedWith(
            SelectedIdComparator(
                SelectedTypeComparator(lastUsedPaymentMethod),
                lastUsedPaymentMethod,
            ),
        ).toMutableList()

    /**
     * Reports descriptor texts grouped by state, using an empty list for any state with no
     * descriptors, then returns the methods unchanged. The keys must match the strings produced by
     * toLoadState.
     */
    private fun trackAndGetMethods(
        pair: Pair<Map<String, List<String>>, MutableList<PaymentMethodItem>>,
    ): List<PaymentMethodItem> {
        checkoutTrackingManager.setAvailableMethods(
            pair.first.getOrDefault("loaded", emptyList()),
            pair.first.getOrDefault("notLoaded", emptyList()),
            pair.first.getOrDefault("failed", emptyList()),
        )
        return pair.second
    }

    override suspend fun fetchCheckoutOptions(
        cartId: String,
        currency: String,
        planCountry: String,
    ): ResultWrapper<Triple<PaymentMethodsInfo.LastPaymentMethod?, List<PaymentMethodItem>, List<PaymentMethodType>>> {
        val result = paymentRepository.getAvailablePaymentMethodsInfo(cartId)
        // Insertion-ordered set shared with every resolveMethods call. Types appear in the order
        // they are first marked available, and a type served by several descriptors appears once.
        val availablePaymentMethodTypes = LinkedHashSet<PaymentMethodType>()
        // A repository error is still returned as success, with no last used method, the failed
        // sentinel as the method list and no available types.
        val paymentMethodsInfo =
            when (result) {
                is ResultWrapper.Error ->
                    return success(Triple(null, failedMethods, emptyList()))
                is ResultWrapper.Success -> result.unwrap()
            }

        // This order drives both the fold below and the order of the available types.
        val prioritizedDescriptors =
            paymentMethodsInfo.paymentMethodDescriptors.prioritizeFirstGateway()

        // Collects the tracked load state per descriptor together with all resolved methods.
        val resolvedMethods =
            prioritizedDescriptors.fold(
                Pair(LinkedHashMap<String, List<String>>(), ArrayList<PaymentMethodItem>()),
            ) { (mutableMap, mutableList), descriptor ->
                val (newItem, methods) =
                    resolveMethods(
                        currency,
                        planCountry,
                        cartId,
                        descriptor,
                        availablePaymentMethodTypes,
                    )

                // Appends this descriptor's text under its state key; for example, failing
                // descriptors A then B give "failed" to [A, B]. Keys keep the order in which
                // states first occur.
                mutableMap[newItem.first] =
                    (mutableMap.getOrDefault(newItem.first, ArrayList()) + newItem.second).toMutableList()
                // Methods are appended in descriptor order; sorting happens only after the fold.
                mutableList.addAll(methods)
                mutableMap to mutableList
            }

        // Sorting runs first, then the installments rewrite, which keeps positions, then tracking
        // last. The tracked states are therefore those of the original loads.
        val paymentMethods =
            trackAndGetMethods(
                attachProcessOutActions(
                    sortByLastUsed(resolvedMethods, paymentMethodsInfo.lastUsedPaymentMethod),
                    paymentMethodsInfo,
                    planCountry,
                ),
            )

        // The last used method is returned exactly as the repository gave it, alongside the sorted
        // list.
        return success(
            Triple(
                paymentMethodsInfo.lastUsedPaymentMethod,
                paymentMethods,
                availablePaymentMethodTypes.toList(),
            ),
        )
    }
}
