/*
 * Drives a voucher screen: it loads the available vouchers, redeems a typed code and applies a
 * chosen voucher as a discount to the booking's cart. Each operation runs in viewModelScope and
 * reports Loading, Success or Error through its own LiveData, which the screen reads through the
 * three getters. Loading starts as soon as the object is built. A successful redeem also reloads
 * the list. Without a cart id from the booking info, discounts are never requested.
 */
package referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.booking.model.BookingInfo
import component.AppComponent
import locator.ServiceLocator
import app.network.result.Result
import app.network.result.getErrorMessage
import app.remote.api.VoucherApi
import app.tracking.events.AnalyticsEvent
import app.vouchers.VoucherListItem

import analytics.AnalyticsTracker
import analytics.SourceName

import com.jalverex.fever.data.model.vouchers.Voucher
import com.jalverex.fever.data.plan.domain.model.plan.Plan

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VoucherViewModel(
    private val isAllowApplyVoucher: Boolean,
    private val bookingInfo: BookingInfo?,
    private val vouchersRepository: VoucherApi = AppComponent.get().provideVouchersRepository(),
    private val trackingService: AnalyticsTracker = ServiceLocator.getInstance().locate(),
) : ViewModel() {

    /**
     * Holds the discount request still in progress, so a new applyDiscount cancels it and only the
     * latest voucher choice writes to discountState.
     */
    private var discountJob: Job? = null
    private val vouchersState = MutableLiveData<VouchersState>()
    private val discountState = MutableLiveData<DiscountState>()
    private val redeemState = MutableLiveData<RedeemState>()
    /**
     * Null when there is no booking info or cart; vouchers are then loaded and redeemed without a
     * cart id.
     */
    private val experienceId: String? = bookingInfo?.shoppingCart?.cartId
    private val plan: Plan? = bookingInfo?.purchaseProcessData?.plan

    init {
        trackingService.trackAction(AnalyticsEvent.AttemptLoadVouchers)
        viewModelScope.launch { loadVouchers() }
    }

    fun getVouchersState(): LiveData<VouchersState> = vouchersState
    fun getDiscountState(): LiveData<DiscountState> = discountState
    fun getRedeemState(): LiveData<RedeemState> = redeemState

    fun onRedeem(fromPurchaseSummary: Boolean, voucherCode: String) {
        trackApplyVoucher(fromPurchaseSummary, voucherCode)
        redeemVoucher(voucherCode, experienceId)
    }

    fun applyDiscount(voucher: Voucher) {
        // When the flag is off or the cart id is null or empty, the call does nothing and
        // discountState keeps its last value.
        if (isAllowApplyVoucher && !experienceId.isNullOrEmpty()) {
            discountJob?.cancel()
            discountJob = viewModelScope.launch {
                discountState.value = DiscountState.Loading
                val result = vouchersRepository.applyVoucherCode(experienceId, voucher.code)
                when (result) {
                    is Result.Success -> discountState.value = DiscountState.Success(voucher, result.data)
                    else -> discountState.value = DiscountState.Error(result.getErrorMessage())
                }
                // Cleared once the result is posted, so the next call has no job to cancel.
                discountJob = null
            }
        }
    }

    fun reloadVouchers() {
        viewModelScope.launch { loadVouchers() }
    }

    private fun redeemVoucher(voucherCode: String, experienceId: String?) {
        viewModelScope.launch {
            val result = vouchersRepository.sendRedeemVoucher(voucherCode, experienceId)
            when (result) {
                is Result.Success -> {
                    redeemState.value = RedeemState.Success(result.data.voucher)
                    // Runs after redeemState is set in the same coroutine, so the screen first
                    // sees the redeem result and then the list going back to Loading.
                    loadVouchers()
                }
                is Result.Error -> {
                    redeemState.value = RedeemState.Error(voucherCode, result)
                }
            }
        }

    }

    /**
     * The event's source depends on whether the code was entered from the purchase summary or from
     * the profile.
     */
    private fun trackApplyVoucher(fromPurchaseSummary: Boolean, voucherCode: String) {
        when {
            fromPurchaseSummary -> trackingService.trackAction(AnalyticsEvent.AttemptReclaimVoucher(voucherCode, SourceName.SOURCE_PURCHASE_SUMMARY.sourceName))
            else -> trackingService.trackAction(AnalyticsEvent.AttemptReclaimVoucher(voucherCode, SourceName.SOURCE_OWN_PROFILE.sourceName))
        }
    }

    private fun trackVouchersShown(plan: Plan?, canApplyVoucher: Boolean, list: List<Voucher>) {
        trackingService.trackAction(AnalyticsEvent.LoadVouchers(true))
        // Falls back when there is no booking info or no country.
        val country = bookingInfo?.country ?: ""

        // The apply flag decides both the reported source and the boolean sent with the list view.
        if (canApplyVoucher)
            trackingService.trackAction(AnalyticsEvent.VoucherListView(plan, list, SourceName.SOURCE_PURCHASE_SUMMARY.sourceName, true, country))
        else
            trackingService.trackAction(AnalyticsEvent.VoucherListView(plan, list, SourceName.SOURCE_OWN_PROFILE.sourceName, false, country))
    }

    private suspend fun loadVouchers() {
        vouchersState.value = VouchersState.Loading
        val result = vouchersRepository.getAllVouchers(experienceId)
        when (result) {
            is Result.Success -> {
                // Puts applicable vouchers first; the sort is stable, so [A(no), B(yes), C(yes)]
                // becomes [B, C, A].
                val list = result.data.availableVouchers.sortedWith(VoucherApplicableComparator())
                trackVouchersShown(plan, isAllowApplyVoucher, list)
                // The explicit type widens the list so that the header item can be added to it.
                val vouchersAndHeader = list.map { VoucherListItem.VoucherItem(it) }.toMutableList<VoucherListItem>()
                // The header is added after the vouchers, so it is always the last item.
                vouchersAndHeader.add(VoucherListItem.HeaderItem)
                vouchersState.value = VouchersState.Success(vouchersAndHeader)
            }
            else -> {
                trackingService.trackAction(AnalyticsEvent.LoadVouchers(false))
                vouchersState.value = VouchersState.Error(result.getErrorMessage())
            }
        }
    }

    // Vouchers that can be applied come first
    class VoucherApplicableComparator : Comparator<Voucher> {
        /**
         * The arguments are swapped to sort true before false: a left voucher that can apply
         * against a right one that cannot gives compareValues(false, true) = -1, so the left one
         * comes first.
         */
        override fun compare(left: Voucher, right: Voucher) = compareValues(right.canApply, left.canApply)
    }
}
