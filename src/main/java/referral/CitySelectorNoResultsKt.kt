package referral

import analytics.AnalyticsTracker
import analytics.referral.ReferralAnalyticsEvent
import androidx.lifecycle.ViewModel
import com.jalverex.fever.vouchers.ui.dialog.ReferralErrorDialog.ReferralErrorType
import org.koin.core.context.GlobalContext

/** The referral error dialog's view model: it reports the error screen as seen once, when the dialog is first shown. */
class CitySelectorNoResultsKt(
    errorType: ReferralErrorType,
    trackingService: AnalyticsTracker = GlobalContext.get().get(),
) : ViewModel() {
    init {
        trackingService.trackAction(
            ReferralAnalyticsEvent.ReferralErrorScreenViewedEvent(errorType.name, errorType.httpCode, errorType.statusCode),
        )
    }
}
