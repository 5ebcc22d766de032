package checkout.processout

import app.payment.tokenization.NonTokenizedCardParams
import checkout2.PaymentMethod2 as PaymentMethod
import checkout.eligibility.InstallmentsMxChecker
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.usecase.CardTokenizationError
import app.payment.repository.PaymentRepository
import app.payment.processout.ProcessOutPaymentGateway as ProcessOutRepository

/**
 * ProcessOutCardHandler
 *
 * Prepares the ProcessOut card flow: tokenization and building of the payment object.
 */
class ProcessOutCardHandler(
    private val processOutRepository: ProcessOutRepository,
    private val paymentsRepository: PaymentRepository,
    private val installmentsFeatureChecker: InstallmentsMxChecker
) {
    /**
     *  - Creates PT (Payment Token) via ProcessOut.
     *  - Builds the app-facing ProcessOut payment method.
     *
     * Returns a failure with CardTokenizationError when no token could be created.
     */
    suspend fun tokenizeAndBuildCardPayment(
        cartId: String,
        currency: String,
        country: String,
        gateway: PaymentGateway.ProcessOut,
        cardParams: NonTokenizedCardParams
    ): Result<ProcessOutPaymentMethod.SimpleProcessOutPaymentMethod> {
        // Any tokenization failure is flattened to null here, so the original error is dropped and
        // callers only ever see CardTokenizationError.
        val pt = processOutRepository
            .tokenizeCard(cartId, currency, cardParams)
            .getOrNull()

        // Without a token there is nothing to charge, so the installment lookup further down is
        // never reached.
        if (pt == null) {
            return Result.failure(CardTokenizationError())
        }

        // The token is used as both the id and the token of the built card.
        val process = buildCardPayment(
            cardId = pt,
            cardParams = cardParams,
            gateway = gateway,
            country = country,
            cartId = cartId
        )
        // On success the method is either the plain card or its installment form, never null.
        return Result.success(process)
    }

    /**
     * Builds our app payment object:
     *   - If the country supports installments, look up available options and fold them into the payment object.
     *   - Otherwise return the plain card payment object.
     */
    private suspend fun buildCardPayment(
        cardId: String,
        cardParams: NonTokenizedCardParams,
        gateway: PaymentGateway.ProcessOut,
        country: String,
        cartId: String
    ): ProcessOutPaymentMethod.SimpleProcessOutPaymentMethod {
        // Only the last four digits are kept, for example "4242424242424242" gives "4242"; the CVC
        // is never stored on the built card.
        val baseCard = ProcessOutPaymentMethod.Card(
            id = cardId,
            token = cardId,
            brand = cardParams.brand,
            last4 = cardParams.number.takeLast(4),
            threeDSInfo = null,
            actions = gateway.extraData?.actions,
            userDetails = null,
            isAttached = false
        )

        // Installments are only looked up for countries where the feature is enabled.
        if (!installmentsFeatureChecker.isMxInstallmentsEnabled(country)) return baseCard

        // A failed lookup becomes null and falls back to the plain card, so installment errors
        // never fail the payment.
        val methods = paymentsRepository.getAvailablePaymentMethodsInfoForPlan(cartId, country)
            .getOrNull()

        // Only the first installments descriptor is used, and if there is none the plain card is
        // returned.
        val descriptor = methods
            ?.paymentMethodDescriptors
            ?.firstOrNull { it.type == PaymentMethod.Installments }

        // Only the first ProcessOut gateway of that descriptor supplies the actions; other
        // gateways are ignored.
        descriptor?.gateways
            ?.firstOrNull { it is PaymentGateway.ProcessOut }
            ?.let { maybePO ->
                val gatewayActions = maybePO.extraData?.actions
                // fromCard may return null, and in that case the plain card is returned.
                val installmentsBound = ProcessOutPaymentMethod.CardInstallment.fromCard(
                    pm = baseCard,
                    actions = gatewayActions
                )
                // This return exits buildCardPayment itself, not only the let block, so the final
                // return is skipped.
                installmentsBound?.let { return it }
            }

        return baseCard
    }

    companion object
}
