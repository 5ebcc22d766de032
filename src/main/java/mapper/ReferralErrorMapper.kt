package mapper

import app.network.result.Result
import com.jalverex.fever.vouchers.ui.dialog.ReferralErrorDialog.ReferralErrorType

/** Which referral error dialog a failed redemption shows. */
object ReferralErrorMapper {
    /**
     * A refusal that the server explains (a client error carrying the API's status code, such as an
     * already redeemed or unknown code) is specific; anything else (no answer, a server fault) is
     * unknown, and may be retried.
     */
    fun from(errorType: Result<*>): ReferralErrorType {
        val exception = (errorType as? Result.Error)?.exception
        val httpCode = exception?.responseCode
        val statusCode = exception?.error?.statusCode
        return if (httpCode in 400..499 && statusCode != null) {
            ReferralErrorType.Specific(httpCode, statusCode)
        } else {
            ReferralErrorType.Unknown(httpCode, statusCode)
        }
    }
}
