/*
 * Defines the closed set of actions the payment summary screen reacts to, each carrying the data
 * needed to render it. Because the class is sealed, a `when` over it can be exhaustive. The
 * actions cover booking results and info, the last payment method, help, errors and messages,
 * discounts, Pix and navigation such as scrolling and dismissing. Provider-specific payment
 * resolution is grouped under its own nested sealed class.
 */
package com.jalverex.fever.payment.ui

import androidx.annotation.StringRes
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import support.help.HelpInfo
import payment2.MerchantInfo
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod
import app.payment.tokenization.PaymentMethod
import payu.PayUPaymentMethod
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod
import pix.PixData
import ui.purchase.ActionResultRenderer

internal sealed class SummaryAction {
    class ShowSummaryResult(val summaryResult: BookingOutcome) : SummaryAction()
    class ShowBookingInfo(val bookingInfo: BookingInfo) : SummaryAction()
    /**
     * lastPaymentMethod is nullable, so receivers must handle the case of no previous method;
     * whether adding a method is allowed is passed separately.
     */
    class ShowLastPaymentMethod(val lastPaymentMethod: PaymentMethod?, val isAddPaymentMethodEnabled: Boolean) : SummaryAction()
    class ShowHelpInfo(val helpInfo: HelpInfo) : SummaryAction()
    class ShowBookingSummary(val bookingInfo: BookingInfo) : SummaryAction()

    /**
     * Groups the three provider resolution actions so a receiver can match them together or one by
     * one.
     */
    sealed class ResolvePaymentMethodAction : SummaryAction() {
        @Suppress("LongParameterList")
        data class ResolveJalvenexPaymentMethod(
            val paymentMethod: JalvenexPaymentMethod,
            val paymentIntent: JalvenexPaymentIntent,
            val merchantInfo: MerchantInfo,
            val currency: String,
            val amount: String,
        ) : ResolvePaymentMethodAction()
        /**
         * paymentMethod is private, so only redirectionUrl can be read from outside, though
         * paymentMethod still takes part in equals, hashCode and toString.
         */
        data class ResolvePhonePePaymentMethod(
            private val paymentMethod: PhonePePaymentMethod,
            val redirectionUrl: String,
        ) : ResolvePaymentMethodAction()
        data class ResolvePayUPaymentMethod(
            val paymentMethod: PayUPaymentMethod,
            val redirectionUrl: String,
        ) : ResolvePaymentMethodAction()
    }

    data object ScrollToPurchaseTerms : SummaryAction()

    data object ShowPaymentSelector : SummaryAction()

    data class ShowPixNextAction(val pixData: PixData) : SummaryAction()

    object Dismiss : SummaryAction()

    class ShowAnimatedResult(val result: BookingOutcome, val animation: ActionResultRenderer) : SummaryAction()

    data class ShowRequiredUserInfoBottomSheet(val paymentMethod: PaymentMethod) : SummaryAction()

    /**
     * titleRes comes before the required message, so callers must pass message by name to keep the
     * default title.
     */
    class ShowError(
        @StringRes val titleRes: Int = R.string.purchase__error__default_error__title,
        val message: String,
    ) : SummaryAction()

    /**
     * error may be null, so the receiver must choose what to show when no text is given.
     */
    class ShowErrorMessage(val error: String?) : SummaryAction()
    class ShowMessage(val message: String) : SummaryAction()
    /**
     * applyDiscountResponse is nullable, so the booking info can be sent without a discount
     * response.
     */
    class ShowDiscountApplied(val bookingInfo: BookingInfo, val applyDiscountResponse: ApplyDiscountResponse?) : SummaryAction()

    object ClearState : SummaryAction()
}
