/*
 * Books a cart through Braintree with a PayPal account. book gathers the user, referral and
 * payment attempt ID, builds the booking params from them, and sends them with the PayPal method
 * type. A failed request is reported to the tracking listener, and the result of onFailure is
 * returned to the caller.
 */
package app.paypal

import braintree.BraintreePaymentMethod.PayPal as PaypalAccount
import datasource.PurchaseFlowDataSource as ShoppingCartService
import checkout2.BraintreeBookingParams
import checkout2.PaymentMetadata
import checkout2.PaymentMethod2
import checkout2.SeatingData
import city2.CityRepository
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.onFailure
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener
import com.jalverex.fever.login.model.User as User2
import vouchers.VouchersRepository

class PayWithPaypal(
    private val vouchersRepository: VouchersRepository,
    private val userRepository: CityRepository,
    private val purchaseFlowRepository: ShoppingCartService,
    private val checkoutTrackingManager: PaymentEventListener,
) {

    suspend fun book(
        cartId: String,
        seatingData: SeatingData?,
        paymentMethod: PaypalAccount,
    ): Result<BookResponseDTO> {
        // If no user is found, book returns Result.Error("User not found") early, before the
        // referral or attempt ID is read and before any request is sent.
        val user = userRepository.fetchCityList().getOrNull()
            ?: return Result.Error("User not found")

        val referral = vouchersRepository.fetchReferral()
        // The attempt ID in progress is sent in the payment metadata.
        val paymentAttemptId = purchaseFlowRepository.getPaymentAttemptId()

        val bookingParams = buildBookingParams(
            referral = referral,
            user = user,
            seatingData = seatingData,
            paymentAttemptId = paymentAttemptId,
            paymentMethod = paymentMethod,
        )

        return bookWithPaymentMethod(cartId, bookingParams, paymentMethod)
    }

    private suspend fun bookWithPaymentMethod(
        cartId: String,
        bookingParams: BraintreeBookingParams,
        paymentMethod: PaypalAccount,
    ): Result<BookResponseDTO> {
        // The method type is always PaymentMethod2.PayPal, whether the params carry a nonce or a
        // token.
        return purchaseFlowRepository.bookWithBraintree(
            cartId = cartId,
            paymentMethodType = PaymentMethod2.PayPal,
            bookingParams = bookingParams,
        ).onFailure {
            // This runs only on failure and tracks the error at the BOOK stage with the PayPal
            // method.
            checkoutTrackingManager.onRequestError(
                requestException = it.exception,
                failureStage = BookingStage.BOOK,
                paymentMethod = paymentMethod,
            )
        }
    }

    /**
     * Starts from params with no nonce, no token and storePaymentMethod false, then copies in one
     * credential. The email comes from the user, and the attempt ID, which may be null, is wrapped
     * in PaymentMetadata.
     */
    private fun buildBookingParams(
        referral: String?,
        user: User2,
        seatingData: SeatingData?,
        paymentAttemptId: String?,
        paymentMethod: PaypalAccount,
    ): BraintreeBookingParams = BraintreeBookingParams(
        token = null,
        nonce = null,
        referral = referral,
        email = user.email,
        seatingData = seatingData,
        paymentMetadata = PaymentMetadata(paymentAttemptId),
        storePaymentMethod = false,
    ).let { params ->
        // Use the nonce when one is present, otherwise the token.
        when {
            // For example, a method whose nonce is set yields params with that nonce and a null
            // token. With a null nonce, token takes paymentMethod.id and nonce stays null.
            paymentMethod.nonce != null ->
                params.copy(nonce = paymentMethod.nonce)

            else ->
                params.copy(token = paymentMethod.id)
        }
    }
}
