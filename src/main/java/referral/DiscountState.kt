package referral

import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse

/** Applying a voucher to the cart being booked: in progress, the cart's new prices, or an error. */
sealed class DiscountState {
    object Loading : DiscountState()

    class Success(val voucher: Voucher, val prices: ApplyDiscountResponse) : DiscountState()

    class Error(val message: String?) : DiscountState()
}
