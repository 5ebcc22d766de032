package referral

import app.vouchers.VoucherListItem

/** The user's vouchers as the vouchers screen shows them: loading, the list (ending with the how-it-works row) or an error. */
sealed class VouchersState {
    object Loading : VouchersState()

    class Success(val vouchers: List<VoucherListItem>) : VouchersState()

    class Error(val message: String?) : VouchersState()
}
