package app.payment3

import app.network.result.Result
import app.network.result.castError
import app.network.result.onFailure
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.domain.exception.JalvenexPurchaseState
import jalvenex.JalvenexPaymentIntent
import jalvenex.JalvenexPaymentMethod
import jalvenex.isSupportedCard
import checkout2.PaymentMethod2.Card
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import repository.PaymentRepository

/**
 * Pays for a cart with a card: unsupported cards get a payment intent and stop for confirmation,
 * supported cards are booked directly through the repository.
 */
internal class PayWithJalvenexCardUseCase(
    private val createJalvenexPaymentIntentUseCase: CreatePaymentTokenUseCase,
    private val getJalvenexMerchantInfoUseCase: FetchPaymentMethodConfigUseCase,
    private val jalvenexRepository: PaymentRepository,
    private val checkoutTrackingManager: PaymentEventListener,
) {
    private suspend fun createIntent(
        cartId: String,
        paymentMethod: JalvenexPaymentMethod.CreditCard,
        isCaptchaRequired: Boolean,
    ): Result<JalvenexPaymentIntent> =
        createJalvenexPaymentIntentUseCase.createPaymentToken(
            cartId = cartId,
            paymentMethod = Card,
            isCaptchaRequired = isCaptchaRequired,
        ).onFailure { result ->
            checkoutTrackingManager.onRequestError(result.exception, BookingStage.CREATION, paymentMethod)
        }

    suspend operator fun invoke(
        cartId: String,
        paymentMethod: JalvenexPaymentMethod.CreditCard,
        isCaptchaRequired: Boolean,
    ): Result<BookResponseDTO> {
        // Unsupported cards cannot be booked here; the flow returns early and never reaches the
        // booking call below.
        if (paymentMethod.cardDetails.isSupportedCard().not()) {
            // Merchant info is fetched before the intent so that a missing config fails without
            // creating an intent.
            val merchantInfo = getJalvenexMerchantInfoUseCase(Card).getOrNull()
                ?: return Result.Error("Merchant info not found")

            return when (val result = createIntent(cartId, paymentMethod, isCaptchaRequired)) {
                is Result.Success -> {
                    // The payment id is recorded before returning so later tracking events refer
                    // to this intent.
                    checkoutTrackingManager.setPaymentId(result.data.paymentId)
                    // Confirmation is signalled as an error carrying everything the confirmation
                    // step needs, so callers must check for this state and not treat it as a
                    // failed payment.
                    Result.Error(
                        exception = JalvenexPurchaseState.ConfirmationRequired(
                            paymentMethod = paymentMethod,
                            merchantInfo = merchantInfo,
                            data = result.data,
                        ),
                    )
                }

                is Result.Error -> result.castError()
            }
        }

        checkoutTrackingManager.setCardBrand(paymentMethod.cardBrand)

        // Only supported cards reach this call; failures are tracked at the BOOK stage, while
        // intent failures use CREATION.
        return jalvenexRepository.payWithJalvenex(
            cartId = cartId,
            type = Card,
            sessionToken = paymentMethod.cardDetails.sessionToken,
            id = paymentMethod.cardDetails.id,
        ).onFailure {
            checkoutTrackingManager.onRequestError(it.exception, BookingStage.BOOK, paymentMethod)
        }
    }
}
