/*
 * Suspending step that, given the main activity, opens the vouchers screen for the captured
 * voucher deep link.
 */
package app.deeplink3

import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import deeplink2.DeepLink2

internal class VouchersLaunchCoroutine(
    private val redeemVoucher: DeepLink2.RedeemVoucher,
) : suspend (MainActivity) -> Unit {
    override suspend fun invoke(activity: MainActivity) {
        // Only the voucher's entity id is passed on, ahead of the activity.
        VouchersActivity.launchWithVoucher(
            redeemVoucher.entityId,
            activity
        )
    }
}
