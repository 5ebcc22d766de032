/*
 * Holds the installment picker's screen state as one immutable ViewState in LiveData and reports
 * user choices as one-shot events. Incoming plans are mapped to UI models. Every later state
 * change goes through updateState, which merges the given fields over the current state and
 * rebuilds the interest section from the selected plan. Toggling selection, picking a plan and
 * dismissing push InstallmentEvent values to the events stream, while the tracker records toggles,
 * expansion and dismissal.
 */
package app.checkout.installments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.booking.model.BookingInfo
import com.jalverex.webview.utils.Event as Resource
import app.di5.CheckoutInjector
import briravik.InstallmentsInterestMapper
import app.installment.InstallmentPlanMapper
import installments.ui.InstallmentPlanUi as Installment
import installments.ui.InstallmentsInterestResources
import app.payment.tokenization.InstallmentPlan
import analytics6.PurchaseTracker

class InstallmentsViewModel(
    private val currency: String,
    private val bookingInfo: BookingInfo,
    private val checkoutTrackingManager: PurchaseTracker = CheckoutInjector.get().purchaseTracker(),
    private val installmentsInterestResourcesProvider: InstallmentsInterestMapper =
        CheckoutInjector.get().installmentsInterestMapper,
    private val installmentPlanDomainToUiMapper: InstallmentPlanMapper = CheckoutInjector.get().installmentPlanMapper,
) : ViewModel() {

    /**
     * Only installmentsInterestResources lacks a default, so it must be supplied whenever a state
     * is built; updateState rebuilds it on each call.
     */
    data class ViewState(
        val isEnabled: Boolean = false,
        val isSelecting: Boolean = false,
        val listExpanded: Boolean = false,
        val installments: List<Installment> = emptyList(),
        val selectedPlan: Installment? = null,
        val shouldShowFee: Boolean = false,
        val installmentsInterestResources: InstallmentsInterestResources,
    )

    sealed class InstallmentEvent {
        data class InstallmentSelected(val installment: InstallmentPlan?) : InstallmentEvent()

        object Dismissed : InstallmentEvent()
    }

    /**
     * Holds a value from init onward, which updateState relies on; with no value, updateState
     * would silently do nothing.
     */
    private val state = MutableLiveData<ViewState>()
    private val events = MutableLiveData<Resource<InstallmentEvent>>()

    init {
        // The first interest section is built with no plan, and shouldShowFee is set only here: it
        // is true only for the currency code "BRL".
        state.value = ViewState(
            shouldShowFee = currency.isBrazilianCurrency(),
            installmentsInterestResources = installmentsInterestResourcesProvider.buildInterestSection(
                installmentPlan = null,
                planCountry = bookingInfo.country,
            ),
        )
    }

    fun getEvents(): LiveData<Resource<InstallmentEvent>> = events

    /**
     * Each call returns a new distinctUntilChanged wrapper, so its observers see a change only
     * when the ViewState differs by data-class equality.
     */
    fun getState(): LiveData<ViewState> = state.distinctUntilChanged()

    fun setInstallmentPlans(installments: List<InstallmentPlan>) {
        // Keeps the prior selection by matching plan count. If the old plan had count 6 and the
        // new list has a count-6 plan, that plan stays selected; otherwise the first plan is
        // chosen. With an empty list selectedPlan is null, which updateState treats as "keep the
        // old value".
        val mapInstallments = installmentPlanDomainToUiMapper.mapPlans(currency, bookingInfo.country, installments)
        // isEnabled is true only when the incoming list is not empty.
        updateState(
            isEnabled = installments.isNotEmpty(),
            installments = mapInstallments,
            selectedPlan = mapInstallments.firstOrNull { it.plan.count == state.value?.selectedPlan?.plan?.count }
                ?: mapInstallments.firstOrNull(),
        )
    }

    private fun updateState(
        isEnabled: Boolean? = null,
        isSelecting: Boolean? = null,
        listExpanded: Boolean? = null,
        installments: List<Installment>? = null,
        selectedPlan: Installment? = null,
        shouldShowFee: Boolean? = null,
    ) {
        // Null arguments mean "keep the current value", so no field, selectedPlan included, can be
        // reset to null through this method.
        state.value?.let { viewModelState ->
            val isEnabledState = isEnabled ?: viewModelState.isEnabled
            val isSelectingState = isSelecting ?: viewModelState.isSelecting
            val listExpandedState = listExpanded ?: viewModelState.listExpanded
            val installmentsState = installments ?: viewModelState.installments
            val selectedPlanState = selectedPlan ?: viewModelState.selectedPlan
            val shouldShowFeeState = shouldShowFee ?: viewModelState.shouldShowFee
            val installmentPlanSelected = selectedPlan?.plan
                ?: viewModelState.selectedPlan?.plan

            val interestResourcesState = installmentsInterestResourcesProvider.buildInterestSection(
                installmentPlan = installmentPlanSelected,
                planCountry = bookingInfo.country,
            )

            state.value = ViewState(
                isEnabled = isEnabledState,
                isSelecting = isSelectingState,
                listExpanded = listExpandedState,
                installments = installmentsState,
                selectedPlan = selectedPlanState,
                shouldShowFee = shouldShowFeeState,
                installmentsInterestResources = interestResourcesState,
            )
        }
    }

    fun setSelecting(isSelecting: Boolean) {
        checkoutTrackingManager.trackVoucherToggle(bookingInfo, isSelecting)
        updateState(isSelecting = isSelecting, listExpanded = false)
        // When selection is turned off, the event carries a null plan; when it is turned on, the
        // event carries the selected plan as read after updateState ran.
        emitSelectedInstallment(
            state.value?.selectedPlan.takeIf { isSelecting },
        )
    }

    fun selectInstallment(installment: Installment) {
        updateState(listExpanded = false, selectedPlan = installment)
        emitSelectedInstallment(installment)
    }

    fun toggleExpanded() {
        val isExpanded = getState().value?.listExpanded == true
        // The expanded flag is flipped, and the tracker is told the new expanded value.
        if (isExpanded) {
            updateState(
                listExpanded = false,
            )
            checkoutTrackingManager.trackBookingConfirmation(bookingInfo, false)
        } else {
            updateState(
                listExpanded = true,
            )
            checkoutTrackingManager.trackBookingConfirmation(bookingInfo, true)
        }
    }

    fun isFeeVisible() = getState().value?.shouldShowFee ?: false

    /**
     * Returns the first plan's termsAndConditionsUrl, or an empty string when there are no plans.
     */
    fun getFirstPlanLabel() =
        getState().value?.installments?.getOrNull(0)?.plan?.termsAndConditionsUrl.orEmpty()

    private fun emitSelectedInstallment(installment: Installment?) {
        events.value = Resource(InstallmentEvent.InstallmentSelected(installment = installment?.plan))
    }

    private fun String.isBrazilianCurrency() = this == "BRL"

    fun onDismiss() {
        checkoutTrackingManager.trackPaymentStarted(bookingInfo)
        events.value = Resource(InstallmentEvent.Dismissed)
    }
}
