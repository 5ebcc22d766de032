/*
 * Declares sharing of referral voucher text, with the event source defaulting to the voucher
 * source name.
 */
package sharing

import analytics.SourceName
import app.deeplink.ShareHelper

interface ShareDelegate {

    fun shareReferralVoucher(
        text: String?,
        subject: String?,
        type: ShareHelper.ShareTarget,
        eventSource: String = SourceName.SOURCE_VOUCHER.sourceName,
    )
}
