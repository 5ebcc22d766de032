/*
 * Builds a single preview object for an ordered ticket and publishes it through LiveData.
 * loadPreview fills the label, then the optional presentation model, then publishes. The same
 * mutable instance is reused and re-published on every call, and fields are never cleared. A later
 * call that skips a field keeps its earlier value, and observers already holding the object see
 * later mutations.
 */
package app.checkout2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.model.BookingInfo
import app.di.ServiceLocator
import app.exchange.FeatureFlag
import app.order.ui.OrderTicketUI
import app.tracking.events.ShareSource
import experiment.ExperimentManager

class TicketPreviewViewModel(
    private val bookingInfo: BookingInfo,
    private val orderTicketUI: OrderTicketUI,
    private val source: ShareSource,
    private val experimentManager: ExperimentManager = ServiceLocator.get()
) : ViewModel() {

    data class TicketPreviewPresentation(var presentation: OrderTicketPresentationModel? = null, var label: String? = null)

    data class OrderTicketPresentationModel(val bookingInfo: BookingInfo, val orderTicketUI: OrderTicketUI, val source: ShareSource)

    private val mutablePreviewState = MutableLiveData<TicketPreviewPresentation>()
    private val preview = TicketPreviewPresentation()

    val previewState: LiveData<TicketPreviewPresentation> get() = mutablePreviewState

    fun loadPreview() {
        setPreviewLabel()
        setPreviewPresentation()
        publishPreview()
    }

    /**
     * The label is set only for tickets that are neither assigned-seating nor giveaways. A count
     * of 2 with session label "Evening" gives "2x - Evening", and with an empty label gives "2x".
     */
    fun setPreviewLabel() {
        if (!bookingInfo.isAssignedSeating && !bookingInfo.isGiveaway) {
            preview.label = StringBuilder()
                .append("${orderTicketUI.ticketNumber}x")
                .apply {
                    if (orderTicketUI.sessionLabel.isNotEmpty()) {
                        append(" - ")
                        append(orderTicketUI.sessionLabel)
                    }
                }
                .toString()
        }
    }

    /**
     * The presentation model is attached only when both the feature flag and the ticket's
     * transferability allow it.
     */
    fun setPreviewPresentation() {
        if (isExperimentEnabled()) {
            preview.presentation = OrderTicketPresentationModel(bookingInfo, orderTicketUI, source)
        }
    }

    private fun isExperimentEnabled() =
        experimentManager.isFeatureEnabled(FeatureFlag.TicketDetailTransferTickets) && orderTicketUI.isTransferable

    fun publishPreview() {
        mutablePreviewState.value = preview
    }
}
