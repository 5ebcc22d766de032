/*
 * Shares a referral voucher through the activity currently tracked by ActivityTracker, passing
 * every argument on to ShareHelper.
 */
package sharing

import app.deeplink.ShareHelper

class ShareDelegateImpl(
    private val lifecycle: ActivityTracker,
    private val shareController: ShareHelper,
) : ShareDelegate {

    override fun shareReferralVoucher(
        text: String?,
        subject: String?,
        type: ShareHelper.ShareTarget,
        eventSource: String,
    ) {
        // If no activity is tracked, the call returns quietly and nothing is shared.
        val activity = lifecycle.currentActivity ?: return
        shareController.shareWithSource(activity, text, subject, type, eventSource)
    }
}
