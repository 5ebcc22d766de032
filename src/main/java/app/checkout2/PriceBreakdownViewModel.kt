/*
 * Turns one BreakdownInformationData into three LiveData streams for a price breakdown: a header
 * label, a display type and the list of price items. All three are computed once, synchronously,
 * in init. After that, only the type can change, through showInstallments and showTicketCount. The
 * input is never read again after construction, so a new instance is needed when the breakdown
 * data changes.
 */
package app.checkout2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pricebreakdown2.BreakdownInformationData
import app.support.PriceToFormat
import ui.price.PriceItem
import java.util.Locale

internal class PriceBreakdownViewModel(private val breakdownInformationData: BreakdownInformationData) {

    /**
     * Private mutable holders back the read-only LiveData getters below, so only this class can
     * publish values.
     */
    private val mutableLabelState = MutableLiveData<BreakdownLabel>()
    private val mutableTypeState = MutableLiveData<BreakdownType>()
    private val mutablePriceBreakdownState = MutableLiveData<PriceBreakdownState>()

    val labelState: LiveData<BreakdownLabel> get() = mutableLabelState
    val typeState: LiveData<BreakdownType> get() = mutableTypeState
    val priceBreakdownState: LiveData<PriceBreakdownState> get() = mutablePriceBreakdownState

    /**
     * Setting LiveData.value must happen on the main thread, so this object must be constructed
     * there.
     */
    init {
        loadTicketLabel()
        updateBreakdownType()
        loadPriceBreakdown()
    }

    /**
     * This replaces the computed type unconditionally, so it can show installments even when the
     * item list is empty and init chose NoneType.
     */
    fun showInstallments() {
        mutableTypeState.value = BreakdownType.InstallmentsType
    }

    fun showTicketCount() {
        mutableTypeState.value = BreakdownType.TicketCountType
    }

    /**
     * The item list decides first, then the flag. Expanded with items gives InstallmentsType,
     * collapsed with items gives TicketCountType, and an empty list gives NoneType whatever the
     * flag is.
     */
    private fun updateBreakdownType() {
        mutableTypeState.value =
            when {
                breakdownInformationData.isBreakdownExpanded && breakdownInformationData.priceBreakdownItems.isNotEmpty() -> BreakdownType.InstallmentsType
                !breakdownInformationData.isBreakdownExpanded && breakdownInformationData.priceBreakdownItems.isNotEmpty() -> BreakdownType.TicketCountType
                else -> BreakdownType.NoneType
            }
    }

    /**
     * A present totalPrice yields a Ticket label with a price formatted for the device's default
     * locale, and ticketNumber may be null. A null totalPrice yields an Installments label that
     * carries only the text.
     */
    private fun loadTicketLabel() {
        val modal = breakdownInformationData.totalPrice
        if (modal != null) {
            mutableLabelState.value = BreakdownLabel.Ticket(
                breakdownInformationData.label,
                breakdownInformationData.ticketNumber,
                PriceToFormat(modal.amount, modal.currency, Locale.getDefault().toLanguageTag())
            )
        } else {
            mutableLabelState.value = BreakdownLabel.Installments(breakdownInformationData.label)
        }
    }

    private fun loadPriceBreakdown() {
        mutablePriceBreakdownState.value = PriceBreakdownState(breakdownInformationData.priceBreakdownItems)
    }

    sealed class BreakdownLabel(open val label: String) {
        data class Ticket(override val label: String, val ticketNumber: Int?, val totalPrice: PriceToFormat) :
            BreakdownLabel(label)

        data class Installments(override val label: String) : BreakdownLabel(label)
    }

    data class PriceBreakdownState(val priceBreakdownItems: List<PriceItem>)

    sealed interface BreakdownType {
        object InstallmentsType : BreakdownType
        object TicketCountType : BreakdownType
        object NoneType : BreakdownType
    }
}
