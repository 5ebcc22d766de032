package checkout.processout

import app.network.result.Result
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

/**
 * Routes payments to the appropriate processor based on payment method type.
 *
 * This router acts as a dispatcher, determining which payment processor
 * should handle the payment based on the payment method sealed class.
 *
 * @property payWithProcessOutCard Handler for regular credit card payments
 * @property payWithInstallmentsProcessOut Handler for installment credit card payments
 * @property payWithProcessOutAPM Handler for alternative payment methods
 */
internal class PaymentMethodRouter(
    private val payWithProcessOutCard: ProcessOutCheckout,
    private val payWithInstallmentsProcessOut: PaymentBooker,
    private val payWithProcessOutAPM: CheckoutBooker
) : PaymentBooker2 {

    /**
     * Routes the payment to the correct handler based on the payment method type.
     *
     * Routing rules:
     * - Card → payWithProcessOutCard
     * - CardInstallment:
     *   - If selectedInstallment != null → payWithInstallmentsProcessOut
     *   - If selectedInstallment == null → payWithProcessOutCard (as regular card)
     * - AlternativePaymentMethod → payWithProcessOutAPM
     *
     * @param cartId The cart identifier
     * @param currency The currency code
     * @param country The country code
     * @param seatingData The seating selection data
     * @param paymentMethod The payment method selected by the user
     * @param isCaptchaRequired Whether captcha should be performed
     * @return Result containing booking response data
     */
    override suspend fun bookWithPaymentMethod(
        cartId: String,
        currency: String,
        country: String,
        seatingData: SeatingDataDTO?,
        paymentMethod: ProcessOutPaymentMethod,
        isCaptchaRequired: Boolean
    ): Result<BookResponseDTO> {
        // The when is exhaustive over the sealed payment method, so adding a new subtype breaks
        // compilation here until it is routed.
        return when (paymentMethod) {
            is ProcessOutPaymentMethod.Card -> {
                // APM routing below passes no country, while both card paths pass it, so the three
                // handlers take different argument sets.
                payWithProcessOutCard.processOut(
                    cartId,
                    currency,
                    country,
                    seatingData,
                    paymentMethod,
                    isCaptchaRequired
                )
            }

            is ProcessOutPaymentMethod.CardInstallment -> {
                // A null selectedInstallment means no plan was chosen, so the installment method
                // is turned into a plain card with fromInstallment and charged as a normal card
                // payment. Only a chosen plan goes to the installment booker.
                if (paymentMethod.selectedInstallment != null) {
                    // Installment payment
                    payWithInstallmentsProcessOut.bookWithPayment(
                        cartId = cartId,
                        currency = currency,
                        planCountryIso = country,
                        seatingData = seatingData,
                        paymentMethod = paymentMethod,
                        isCaptchaRequired = isCaptchaRequired
                    )
                } else {
                    // Regular card payment (no installments selected)
                    payWithProcessOutCard.processOut(
                        cartId,
                        currency,
                        country,
                        seatingData,
                        paymentMethod = ProcessOutPaymentMethod.Card.fromInstallment(
                            paymentMethod
                        ),
                        isCaptchaRequired
                    )
                }
            }

            is ProcessOutPaymentMethod.AlternativePaymentMethod -> {
                // APM payment
                payWithProcessOutAPM.checkout(
                    cartId,
                    currency,
                    seatingData,
                    paymentMethod,
                    isCaptchaRequired
                )
            }
        }
    }
}
