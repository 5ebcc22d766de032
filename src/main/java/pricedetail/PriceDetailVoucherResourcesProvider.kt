package pricedetail

import app.resources3.ResourceProvider
import com.jalverex.fever.R
import com.jalverex.fever.payment.ui.SummaryState

/** The label of the summary's discount line: a voucher's discount or one paid with loyalty points. */
class PriceDetailVoucherResourcesProvider(private val resourceProvider: ResourceProvider) {
    fun resolve(type: SummaryState.DiscountType): String = resourceProvider.getString(
        when (type) {
            SummaryState.DiscountType.REGULAR_VOUCHER -> R.string.checkout__price_details__discount__label
            SummaryState.DiscountType.LOYALTY_POINTS -> R.string.checkout__price_details__points_discount__label
        }
    )
}
