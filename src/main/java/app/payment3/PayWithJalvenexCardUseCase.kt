/*
 * Pays for a cart with a card in two passes. If the card has no authorization info yet, it fetches
 * the merchant configuration and creates a payment intent. It then returns an error result that
 * holds a confirmation-required state with the card, merchant info and intent. Once authorization
 * info is present, it records the card brand and books the cart with the transaction ids from that
 * info. Failures of intent creation and booking are reported to the tracking listener with their
 * booking stage.
 */
package app.payment3

import app.network.result.Result
import app.network.result.castError
import app.network.result.onFailure
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.domain.exception.JalvenexPurchaseState
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod
import payment2.MerchantInfo
import payment2.isPresent
import checkout2.PaymentMethod2.Card
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import paymentrepository.PaymentRepository

internal class PayWithJalvenexCardUseCase(
    private val createJalvenexPaymentIntentUseCase: CreatePaymentTokenUseCase,
    private val getJalvenexMerchantInfoUseCase: FetchPaymentMethodConfigUseCase,
    private val jalvenexRepository: PaymentRepository,
    private val checkoutTrackingManager: PaymentEventListener,
) {
    /**
     * Requests a payment token for the card type. A failure is reported as a creation-stage error
     * and is still returned to the caller.
     */
    private suspend fun createIntent(
        cartId: String,
        paymentMethod: JalvenexPaymentMethod.Card,
        isCaptchaRequired: Boolean,
    ): Result<JalvenexPaymentIntent> =
        createJalvenexPaymentIntentUseCase.createPaymentToken(
            cartId = cartId,
            paymentMethodType = Card,
            isCaptchaRequired = isCaptchaRequired,
        ).onFailure { result ->
            checkoutTrackingManager.onRequestError(result.exception, BookingStage.CREATION, paymentMethod)
        }

    suspend operator fun invoke(
        cartId: String,
        paymentMethod: JalvenexPaymentMethod.Card,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // Without authorization info, no booking is attempted in this pass; the caller receives
        // what it needs to confirm the card instead.
        if (paymentMethod.getAuthorizationInfo().isPresent().not()) {
            // Merchant info is fetched before the intent, so a missing configuration returns an
            // error before any intent is created.
            val merchantInfo = (getJalvenexMerchantInfoUseCase.fetchPaymentMethodConfig(Card) as kotlin.Result<MerchantInfo>).getOrNull()
                ?: return Result.Error("Merchant info not found")

            return when (val result = createIntent(cartId, paymentMethod, isCaptchaRequired)) {
                is Result.Success -> {
                    // The intent's transaction id is stored for tracking before the confirmation
                    // state is handed back.
                    checkoutTrackingManager.setPaymentId(result.data.getTransactionId())
                    Result.Error(
                        exception = JalvenexPurchaseState.ConfirmationRequired(
                            paymentMethod = paymentMethod,
                            merchantInfo = merchantInfo,
                            paymentIntent = result.data,
                        ),
                    )
                }

                is Result.Error -> result.castError()
            }
        }

        checkoutTrackingManager.setCardBrand(paymentMethod.brandConfig)

        return jalvenexRepository.bookCart(
            cartId = cartId,
            paymentMethodType = Card,
            transactionId = paymentMethod.getAuthorizationInfo()!!.getTransactionId(),
            externalTransactionId = paymentMethod.getAuthorizationInfo()!!.getExternalTransactionId(),
        ).onFailure {
            checkoutTrackingManager.onRequestError(it.exception, BookingStage.BOOK, paymentMethod)
        }
    }
}
