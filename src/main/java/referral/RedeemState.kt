package referral

import app.network.result.Result
import com.jalverex.fever.data.model.vouchers.Voucher

/** Redeeming a voucher code: the voucher it gave, or the code that failed with the server's error. */
sealed class RedeemState {
    class Success(val voucher: Voucher?) : RedeemState()

    class Error(val referralCode: String, val error: Result<*>) : RedeemState()
}
