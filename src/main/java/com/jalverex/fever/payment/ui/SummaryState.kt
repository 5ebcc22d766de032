/*
 * Snapshot of the checkout summary: base and final price, selected and available payment methods,
 * voucher state, an optional timer, and loading and captcha flags.
 */
package com.jalverex.fever.payment.ui

import app.payment.BrandLogo
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import app.support.PriceToFormat

data class SummaryState(
    val basePrice: PriceToFormat,
    val finalPrice: PriceToFormat,
    val isPurchasable: Boolean,
    val paymentMethod: PaymentMethod2? = null,
    val paymentMethods: List<PaymentMethod2> = emptyList(),
    val paymentMethodLogosUI: List<BrandLogo>? = null,
    val voucherState: VoucherState,
    val timer: Pair<Int, Int>? = null,
    val paymentMethodLoading: Boolean,
    val screenLoading: Boolean,
    val shouldShowCaptchaInformation: Boolean,
    val checkoutStatus: CheckoutStatus? = null,
) {
    /** Set once a reload of the checkout has finished. */
    enum class CheckoutStatus { Ready }

    /**
     * A voucher is either applied, with old and new price and a discount typed by DiscountType, or
     * cleared.
     */
    sealed class VoucherState {
        data class Applied(
            val title: String,
            val oldPrice: PriceToFormat,
            val newPrice: PriceToFormat,
            val benefit: String?,
            val discount: PriceToFormat?,
            val discountType: DiscountType
        ) : VoucherState()

        data object Cleared : VoucherState()
    }

    /**
     * Besides these two objects, Cashback and Points also implement Reward.
     */
    interface Reward {
        object NoReward : Reward
        object PendingReward : Reward
    }

    /**
     * Tells whether an applied discount came from a regular voucher or from loyalty points.
     */
    enum class DiscountType {
        REGULAR_VOUCHER,
        LOYALTY_POINTS
    }
}
