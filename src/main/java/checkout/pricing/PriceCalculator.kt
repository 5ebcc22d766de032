/*
 * Works out the amount to charge from the cart total, an optional discount response and the chosen
 * payment method; isFree is true only when that amount is zero.
 */
package checkout.pricing

import app.booking.model.ShoppingCart
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

class PriceCalculator(
    private val cart: ShoppingCart,
    private val discountInfo: ApplyDiscountResponse?,
    private val paymentMethod: PaymentMethod2?,
) {

    val cartAmount: Double
        get() = cart.totalPriceInfo.total

    /**
     * A discount total of exactly 0.0 wins outright; otherwise an installment's per-unit price
     * comes first, then the discount total, then the cart total, e.g. no installment with discount
     * 8.0 on a 10.0 cart gives 8.0.
     */
    val payableTotal: Double
        get() = if (discountInfo?.total == 0.0) {
            0.0
        } else {
            (paymentMethod as? ProcessOutPaymentMethod.CardInstallment)?.selectedInstallment?.pricePerUnit
                ?: discountInfo?.total
                ?: cartAmount
        }

    val isFree: Boolean
        get() = payableTotal == 0.0
}
