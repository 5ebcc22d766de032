/*
 * Builds formatted tax figures for a booking and shows them in a bottom sheet. launchTaxDetail
 * first turns the booking's tax detail and an optional discount response into a TaxDetails state
 * through buildTaxDetails. It then passes that state to showView, which hosts TaxDetailScreen in
 * the fragment's child fragment manager. Every amount is formatted against the booking's shopping
 * cart.
 */
package app.payment.tax

import androidx.fragment.app.Fragment
import app.booking.model.BookingInfo
import formatting.PriceFormatter
import ui.theme.IgniteTheme as TaxDetailScaffold
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.ui.view.CustomBottomSheetDialogFragment

class TaxDetailDialog {

    fun launchTaxDetail(
        fragment: Fragment,
        bookingInfo: BookingInfo,
        applyDiscountResponse: ApplyDiscountResponse?
    ) {
        // No dialog opens when the booking carries no tax detail, because buildTaxDetails then
        // returns null.
        val taxDetails = buildTaxDetails(bookingInfo, applyDiscountResponse) ?: return
        showView(fragment, taxDetails)
    }

    @Suppress("ReturnCount")
    private fun buildTaxDetails(
        bookingInfo: BookingInfo,
        applyDiscountResponse: ApplyDiscountResponse?
    ): TaxDetails? {
        val taxDetail = bookingInfo.taxDetail ?: return null

        val taxes = taxDetail.items.map { tax ->
            tax.taxName to PriceFormatter.format(
                amount = tax.taxAmount,
                shoppingCart = bookingInfo.shoppingCart
            )
        }
        val subtotal = PriceFormatter.format(
            amount = taxDetail.taxBaseTotal.toDouble(),
            shoppingCart = bookingInfo.shoppingCart
        )
        // A total from the discount response, when present, replaces the cart's total price. For
        // example, a response total of 90 is shown instead of a cart total of 100.
        val total = PriceFormatter.format(
            amount = applyDiscountResponse?.total?.toDouble()
                ?: bookingInfo.shoppingCart.totalPriceInfo.total,
            shoppingCart = bookingInfo.shoppingCart
        )
        // The discount stays null when there is no response or the response has no voucher
        // discount.
        val discount = applyDiscountResponse?.voucherDiscount?.let {
            PriceFormatter.format(
                amount = it,
                shoppingCart = bookingInfo.shoppingCart
            )
        }

        return TaxDetails(
            taxes = taxes,
            subtotal = subtotal,
            total = total,
            discount = discount
        )
    }

    private fun showView(
        fragment: Fragment,
        taxDetails: TaxDetails
    ) {
        CustomBottomSheetDialogFragment()
            .withTitle(fragment.getString(R.string.dialog__more_info__title))
            .withContent {
                TaxDetailScaffold(
                    content = {
                        TaxDetailScreen(
                            state = taxDetails
                        )
                    }
                )
            }
            .withOnClose { true }
            .showIn(manager = fragment.childFragmentManager)
    }
}
