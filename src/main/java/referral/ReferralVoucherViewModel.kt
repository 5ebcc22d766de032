/*
 * Drives a referral voucher screen. On construction it updates the locally stored referral
 * counters, records a screen-view event, and starts fetching the voucher for the current user id.
 * The raw fetch result goes into one LiveData and is mapped to a ShowData or Empty UI state, while
 * a separate LiveData reports Loading and then Idle around the request. Sharing uses the last
 * successfully loaded voucher, which is kept in a field, and then saves that the call-to-action
 * was clicked. The referral program state is read once and written back after every change, so
 * each save starts from this object's copy.
 */
package referral

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.deeplink.ShareHelper
import app.network.result.Result
import app.remote.api.LocalStateHolder
import app.remote.api.VoucherApi
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.tracking.events.ShareTarget
import component.AppComponent
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import java.time.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import referral.program.ReferralProgram
import app.date.DateUtil
import session.SessionPreferences
import sharing.ShareDelegate

/**
 * Passing arguments replaces the provider defaults. The clock supplies the date stamped for a new
 * referral.
 */
class ReferralVoucherViewModel constructor(
        private val viewSource: ReferralSource,
        private val eventSource: String,
        private val vouchersRepository: VoucherApi = AppComponent.get().provideVouchersRepository(),
        private val referralId: String? = rz0.a_2.a.a().j().d().e<SessionPreferences>(SessionPreferences::class, null, null).currentUserId,
        private val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
        private val voucherShareController: ShareDelegate = AppComponent.get().voucherShareController(),
        private val referralProgramRepository: LocalStateHolder = AppComponent.get().referralProgramRepository(),
        private val clock: Clock = Clock.systemDefaultZone(),
        private val dateUtil: DateUtil = rz0.a_2.a.a().j().d().e(DateUtil::class, null, null)
) : ViewModel() {

    /**
     * Decides whether opening the screen counts as a new modal impression.
     */
    sealed class ReferralSource {
        object NewReferral : ReferralSource()
        object ExistingReferral : ReferralSource()
    }

    sealed class ProgressState {
        object Idle : ProgressState()

        object Loading : ProgressState()
    }

    sealed class VoucherUiState {
        data class ShowData(val voucher: ReferralVoucher) : VoucherUiState()

        object Empty : VoucherUiState()
    }

    private val progressLiveData: MutableLiveData<ProgressState> = MutableLiveData()
    val progress: LiveData<ProgressState>
        get() = progressLiveData

    private val voucherResultLiveData: MutableLiveData<Result<ReferralVoucher>> = MutableLiveData()

    /**
     * Any result other than Success maps to Empty. Nothing is emitted until the first result is
     * set.
     */
    private val voucherStateLiveData = voucherResultLiveData.map { result: Result<ReferralVoucher> ->
        when (result) {
            is Result.Success -> VoucherUiState.ShowData(result.unwrap())

            else -> VoucherUiState.Empty
        }
    }
    val voucherState: LiveData<VoucherUiState>
        get() = voucherStateLiveData

    /**
     * Read only here. Later updates build on this copy and write the whole object back.
     */
    private var referralState: ReferralProgram = referralProgramRepository.getLocalState()
    /**
     * Starts as a default voucher. Share and tracking use it until a load succeeds, and a failed
     * reload keeps the previous voucher.
     */
    private var voucher: ReferralVoucher = ReferralVoucher()

    /**
     * updateReferralProgress must run before trackScreenView so the tracked count includes this
     * view. For example, a stored viewCount of 3 is reported as 4.
     */
    init {
        updateReferralProgress()
        trackScreenView()
        loadVoucher()
    }

    fun trackHelpClicked() {
        trackingService.trackAction(AnalyticsEvent.ReferralHowItWorks)
    }

    /**
     * All three steps read the current voucher field. The clicked flag is saved after the share is
     * requested.
     */
    fun onShareClicked() {
        trackVoucherCode()
        shareVoucher()
        markShared()
    }

    fun reloadVoucher() {
        loadVoucher()
    }

    /**
     * Each call launches a new coroutine and does not cancel earlier ones, so the load that
     * finishes last sets the final values.
     */
    private fun loadVoucher(): Job {
        return viewModelScope.launch {
            progressLiveData.value = ProgressState.Loading

            // In both branches progress returns to Idle before the result is published.
            when (val result = vouchersRepository.getReferralVoucher(userId = referralId))  {
                is Result.Success -> {
                    // Kept so that sharing and share tracking use the latest loaded voucher.
                    voucher = result.unwrap()
                    progressLiveData.value = ProgressState.Idle
                    voucherResultLiveData.value = result
                }
                is Result.Error -> {
                    progressLiveData.value = ProgressState.Idle
                    voucherResultLiveData.value = result
                }
            }
        }
    }

    private fun shareVoucher() {
        voucherShareController.shareReferralVoucher(voucher.shareUrl, voucher.shareMessage, ShareHelper.ShareTarget.ALL)
    }

    private fun trackVoucherCode() {
        val event = AnalyticsEvent.AttemptShare(ShareTarget.VOUCHER, ShareSource.VOUCHER, voucher.code)
        trackingService.trackAction(event)
    }

    private fun trackScreenView() {
        val event = AnalyticsEvent.ReferralScreenView(referralState.viewCount, eventSource)
        trackingService.trackAction(event)
    }

    private fun markShared() {
        // copy keeps the counts and the date, changing only the clicked flag.
        referralState = referralState.copy(isModalCtaClicked = true)
        referralProgramRepository.setLocalState(referralState)
    }

    // A new referral counts as another modal impression and stamps today's date
    private fun updateReferralProgress() {
        // For example, a stored modalCount of 2 becomes 3 for NewReferral and stays 2 for
        // ExistingReferral.
        val modalCount = when (viewSource) {
            ReferralSource.NewReferral -> referralState.modalCount + 1
            ReferralSource.ExistingReferral -> referralState.modalCount
        }
        val modalDate = when (viewSource) {
            ReferralSource.NewReferral -> dateUtil.formatToday(clock)
            ReferralSource.ExistingReferral -> referralState.modalDate
        }
        val modalCtaClicked = referralState.isModalCtaClicked
        // Counts every construction, whatever the source.
        val viewCount = referralState.viewCount + 1

        referralState = ReferralProgram(
                modalCount = modalCount,
                modalDate = modalDate,
                isModalCtaClicked = modalCtaClicked,
                viewCount = viewCount
        )

        // Saved immediately, before trackScreenView reads viewCount from this same field.
        referralProgramRepository.setLocalState(referralState)
    }
}
