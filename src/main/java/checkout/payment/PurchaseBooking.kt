/*
 * Declares the single call that books a cart and pays for it, returning a wrapped BookResult.
 */
package checkout.payment

import app.network.result.Result as ResultWrapper
import app.payment.tokenization.PaymentMethod as PaymentMethodItem
import checkout2.BookResult
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO

interface PurchaseBooking {

  /**
   * paymentMethod may be null, and amountToPay is a Number; voucherCode, seatingData and
   * seatsExpireAt are optional.
   */
  suspend fun book(
    cartId: String,
    planId: String,
    productId: String,
    currency: String,
    country: String,
    paymentMethod: PaymentMethodItem?,
    isCaptchaRequired: Boolean,
    amountToPay: Number,
    voucherCode: String?,
    seatingData: SeatingDataDTO?,
    seatsExpireAt: String?,
  ): ResultWrapper<BookResult>
}
