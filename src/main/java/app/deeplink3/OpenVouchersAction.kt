/*
 * Deep-link action for a referral-voucher state. When invoked, it opens the vouchers screen with
 * the state's entity id, the activity and true.
 */
package app.deeplink3

import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import deeplink2.DeepLink2

internal class OpenVouchersAction(
    private val state: DeepLink2.RedeemReferralVoucher,
) : suspend (MainActivity) -> Unit {

    override suspend fun invoke(activity: MainActivity) {
        VouchersActivity.launchWithVoucher(state.entityId, activity, true)
    }
}
