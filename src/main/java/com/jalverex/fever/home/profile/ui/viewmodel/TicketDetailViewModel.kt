/*
 * Wraps another view model's LiveData in MediatorLiveData so the screen sees its own state and
 * event types. Each source is added once in init; its callback maps the source value and sets the
 * matching mediator, and one source can feed two mediators, as the ticket response does for
 * loadingState and viewState. Screen actions are forwarded to the source, which answers through
 * those same sources. The nested sealed classes are the vocabulary the screen renders from.
 */
package com.jalverex.fever.home.profile.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.network.result.Result
import app.order.ui.OrderUI
import app.ticket.detail.TicketDetailViewModel2
import app.ticket.detail.TicketDetailViewModel2.UiState
import app.tracking.events.ShareSource
import app.tracking2.ReleaseConditionTrackingInfo
import booking2.AddOnUI as AddOnUi
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketAttachment
import com.jalverex.fever.home.foryou.model.Place
import com.jalverex.webview.utils.Event
import support.help.HelpInfo

/**
 * The ticket detail screen's states and events. Loading, mapping and the click handling are done
 * by [TicketDetailViewModel2]; this class turns its states and events into the screen's.
 */
class TicketDetailViewModel(
    ticketId: Long,
    private val source: TicketDetailViewModel2 = TicketDetailViewModel2(ticketId)
) : ViewModel() {
    /**
     * Fed by the source's UI state and, through the ticket response handled in loadingState's
     * source, by the empty and hidden-content states. Several states can be set back to back; an
     * observer active at that moment receives each, while one that becomes active later gets only
     * the last.
     */
    val viewState = MediatorLiveData<ViewState>()
    /**
     * Also the owner of the ticket-response source, whose callback writes viewState as well.
     */
    val loadingState = MediatorLiveData<LoadingState>()
    val uiEvent = MediatorLiveData<Event<UiEvent>>()
    /**
     * Passes the source's ticket result events through unchanged.
     */
    val userInfoTicket = MediatorLiveData<Event<Ticket>>()
    val priceState = MediatorLiveData<PriceState>()

    init {
        // MediatorLiveData runs this callback only while loadingState has an active observer, so
        // the empty and hidden-content states reach viewState only when loadingState is observed.
        // A Result.Error gives Loaded, EmptyResponse(Error) and ContentHidden(true); any other
        // response gives Loaded, EmptyResponse(Hidden) and ContentHidden(false).
        loadingState.addSource(source.ticketResponse) { response ->
            loadingState.value = LoadingState.Loaded
            val failed = response is Result.Error
            viewState.value = ViewState.EmptyResponse(if (failed) EmptyResponseState.Error else EmptyResponseState.Hidden)
            viewState.value = ViewState.ContentHidden(failed)
        }
        // Each state of the list is set in turn, so the last is what a late observer sees; for
        // MainData that is ShowPlaceholder.
        viewState.addSource(source.getUiState()) { state -> toViewStates(state).forEach { viewState.value = it } }
        userInfoTicket.addSource(source.getTicketResult()) { userInfoTicket.value = it }
        // The price value itself is dropped: any emission makes the price visible, and nothing
        // here hides it again.
        priceState.addSource(source.getPriceState()) { priceState.value = PriceState.Visible }
        // The source event is taken through getContentIfNotHandled, mapped, and sent out in a new
        // Event, so the screen gets a wrapper of its own; a null from either step emits nothing.
        uiEvent.addSource(source.getUiEvents()) { event ->
            event.getContentIfNotHandled()?.let { toUiEvent(it) }?.let { uiEvent.value = Event(it) }
        }
    }

    /**
     * Loading is set first; Loaded follows only when the source's ticket response emits.
     */
    fun loadTicket() {
        loadingState.value = LoadingState.Loading
        source.loadUserTickets()
    }

    /**
     * The map and map preview clicks lead to the same source call, as do the order and price
     * clicks.
     */
    fun onMapClick() = source.onMapDetailClicked()
    fun onMapPreviewClick() = source.onMapDetailClicked()
    fun onViewOrderClick() = source.onPriceDetailClicked()
    fun onPriceClick() = source.onPriceDetailClicked()
    fun onHelpClick() = source.validateTicket()
    fun onValidateClick() = source.onValidateQrClicked()
    fun onExpandQrClick() = source.onFullScreenQrClicked()
    fun onGameClick() = source.loadTicketDetails()
    fun onBeldaVexClick() = source.refreshTicket()
    /**
     * The position is passed as given; no range check is made here.
     */
    fun onCodePageSelected(position: Int) = source.setSelectedPosition(position)
    fun onAttachmentClick(attachment: TicketAttachment) = source.onAttachmentClicked(attachment)
    fun onTicketValidated(ticket: Ticket) = source.setTicket(ticket)
    fun dismissReleaseCondition() = source.onCheckInClicked()

    /**
     * Turns one source state into the screen states it implies, in the order they are emitted.
     * MainData yields four: loaded ticket, header, shown header and placeholder; every other
     * listed state yields one; any unlisted state yields an empty list and leaves viewState
     * unchanged. For optional sections a status of the showing kind becomes Shown or Available
     * with its data, and any other status becomes Hidden or Unavailable; for example,
     * AvailabilityLabel with ShowLabel(numTickets = 4) gives AvailableTickets(Shown(4)).
     */
    private fun toViewStates(state: UiState): List<ViewState> = when (state) {
        is UiState.MainData -> listOf(
            ViewState.TicketLoaded(state.ticket), ViewState.TicketHeader(state.ticket),
            ViewState.HeaderVisibility(true), ViewState.ShowPlaceholder
        )
        is UiState.LoadImage -> listOf(ViewState.PlanCover(state.ticket))
        is UiState.LoadAddOnsInformation -> listOf(ViewState.AddOns(state.addOns))
        is UiState.MetroStations -> listOf(ViewState.PlaceImages(state.place))
        is UiState.Places -> listOf(ViewState.Places(state.places))
        is UiState.ShowFullQrData -> listOf(ViewState.FullQrVisibility(state.isVisible))
        is UiState.QrData -> listOf(
            ViewState.Codes(state.isVisible, state.ticketsAlreadyValidated, state.ticket, state.showQRCodeLabel)
        )
        is UiState.Instructions -> listOf(ViewState.Instructions(
            (state.instructionsStatus as? TicketDetailViewModel2.InstructionsStatus.ShowInstructions)
                ?.let { InstructionsState.Shown(it.instructions) } ?: InstructionsState.Hidden
        ))
        is UiState.ExtraInfo -> listOf(ViewState.Terms(
            (state.extraInfoStatus as? TicketDetailViewModel2.ExtraInfoStatus.ShowExtraInfo)
                ?.let { TermsState.Shown(it.extraInfo) } ?: TermsState.Hidden
        ))
        is UiState.AvailabilityLabel -> listOf(ViewState.AvailableTickets(
            (state.avStatus as? TicketDetailViewModel2.AvailabilityStatus.ShowLabel)
                ?.let { AvailableTicketsState.Shown(it.numTickets) } ?: AvailableTicketsState.Hidden
        ))
        is UiState.Attachments -> listOf(ViewState.Attachments(
            (state.attachmentStatus as? TicketDetailViewModel2.AttachmentStatus.ShowAttachments)
                ?.let { AttachmentsState.Shown(it.attachments) } ?: AttachmentsState.Hidden
        ))
        is UiState.RescheduleTicket -> listOf(ViewState.Exchange(
            (state.rtStatus as? TicketDetailViewModel2.RescheduleStatus.ShowRescheduleTicket)
                ?.let { ExchangeState.Available(it.ticket) } ?: ExchangeState.Unavailable
        ))
        is UiState.TransferTicket -> listOf(ViewState.Transfer(
            (state.ttStatus as? TicketDetailViewModel2.TransferStatus.ShowTransferTicket)
                ?.let { TransferState.Available(it.ticket, it.source) } ?: TransferState.Unavailable
        ))
        is UiState.BelviVia -> listOf(ViewState.Game(
            if (state.gameStatus == TicketDetailViewModel2.BelviViaStatus.Shown) GameSectionState.Visible
            else GameSectionState.Hidden
        ))
        is UiState.BeldaVex -> listOf(ViewState.BeldaVex(
            if (state.beldaVexStatus == TicketDetailViewModel2.BeldaVexVisibility.ShowBeldaVex) BeldaVexSectionState.Visible
            else BeldaVexSectionState.Hidden
        ))
        is UiState.ReleaseCondition -> listOf(ViewState.ReleaseCondition(
            (state.releaseConditionStatus as? TicketDetailViewModel2.ReleaseConditionStatus.ShowReleaseCondition)
                ?.let { ReleaseConditionState.Shown(it.releaseConditionInfo) } ?: ReleaseConditionState.Hidden
        ))
        is UiState.UpdateInfoValidation -> listOf(ViewState.Validation(
            when (val count = state.uivStatus) {
                is TicketDetailViewModel2.ValidationCount.PendingToValidate -> ValidationStatus.Remaining(count.remainingTickets)
                is TicketDetailViewModel2.ValidationCount.AlreadyValidated -> ValidationStatus.Redeemed(count.numTickets)
                is TicketDetailViewModel2.ValidationCount.NoneValidated -> ValidationStatus.Validatable(count.numTickets)
            }
        ))
        is UiState.ValidationMode -> listOf(ViewState.ValidationButton(
            when (val mode = state.valStatus) {
                is TicketDetailViewModel2.ValidationState.EnableValidation -> ValidationButtonState.Enabled(mode.validationCount)
                is TicketDetailViewModel2.ValidationState.DisableValidation -> ValidationButtonState.Disabled(mode.validationCount)
                // NoValidation carries no count, so the button is hidden; the enabled and disabled
                // modes pass their possibly null count along.
                TicketDetailViewModel2.ValidationState.NoValidation -> ValidationButtonState.Hidden
            }
        ))
        else -> emptyList()
    }

    /**
     * Maps each source event to the screen event with the same payload. The game and BeldaVex
     * results keep the URL only on their Success status; any other status becomes the Error
     * result, so the screen gets an event either way.
     */
    private fun toUiEvent(event: TicketDetailViewModel2.UiEvent): UiEvent? = when (event) {
        is TicketDetailViewModel2.UiEvent.HelpClicked -> UiEvent.OpenHelp(event.helpInfo)
        is TicketDetailViewModel2.UiEvent.InstructionClicked -> UiEvent.OpenInstructions(event.url)
        is TicketDetailViewModel2.UiEvent.AttachmentClicked -> UiEvent.OpenAttachment(event.url)
        is TicketDetailViewModel2.UiEvent.ValidateQRClicked -> UiEvent.ShowValidateDialog(event.ticket)
        is TicketDetailViewModel2.UiEvent.MapDetailClicked -> UiEvent.OpenMap(event.ticket)
        is TicketDetailViewModel2.UiEvent.PriceDetailClicked -> UiEvent.OpenOrderDetails(event.orderUI)
        is TicketDetailViewModel2.UiEvent.BillingInformationClicked -> UiEvent.OpenBill(event.billUrl)
        is TicketDetailViewModel2.UiEvent.FullScreenQRClicked -> UiEvent.OpenQrFullScreen(event.ticket, event.pos)
        is TicketDetailViewModel2.UiEvent.CheckInClicked -> UiEvent.OpenCheckIn(event.checkInUrl, event.trackingInfo)
        is TicketDetailViewModel2.UiEvent.GameCTAClicked -> UiEvent.GameLink(
            (event.gameStatus as? TicketDetailViewModel2.GameStatus.Success)
                ?.let { GameLinkResult.Success(it.gameUrl) } ?: GameLinkResult.Error
        )
        is TicketDetailViewModel2.UiEvent.BeldaVexCTAClicked -> UiEvent.BeldaVexLink(
            (event.beldaVexStatus as? TicketDetailViewModel2.BeldaVexResult.Success)
                ?.let { BeldaVexLinkResult.Success(it.beldaVexUrl) } ?: BeldaVexLinkResult.Error
        )
    }

    /**
     * Loading is set only by loadTicket, and Loaded only by the ticket response.
     */
    sealed class LoadingState {
        object Loading : LoadingState()
        object Loaded : LoadingState()
    }

    /**
     * Has a single variant, so a new value is the only signal priceState carries.
     */
    sealed class PriceState {
        object Visible : PriceState()
    }

    /**
     * Each variant drives one screen section or flag; sections with optional content carry a
     * nested status, so a hidden section is still reported rather than left out.
     */
    sealed class ViewState {
        data class TicketLoaded(val ticket: Ticket) : ViewState()
        object ShowPlaceholder : ViewState()
        data class AddOns(val addOns: List<AddOnUi>) : ViewState()
        data class AvailableTickets(val status: AvailableTicketsState) : ViewState()
        data class PlanCover(val ticket: Ticket) : ViewState()
        data class PlaceImages(val place: Place) : ViewState()
        data class Places(val places: List<Place>) : ViewState()
        data class Terms(val status: TermsState) : ViewState()
        data class TicketHeader(val ticket: Ticket) : ViewState()
        data class FullQrVisibility(val visible: Boolean) : ViewState()
        data class Transfer(val state: TransferState) : ViewState()
        data class Exchange(val state: ExchangeState) : ViewState()
        data class EmptyResponse(val state: EmptyResponseState) : ViewState()
        data class Instructions(val status: InstructionsState) : ViewState()
        data class ContentHidden(val hidden: Boolean) : ViewState()
        /**
         * disabled comes from the source's already-validated flag, and isRedeemSuccess from its QR
         * label flag.
         */
        data class Codes(val visible: Boolean, val disabled: Boolean, val ticket: Ticket, val isRedeemSuccess: Boolean) : ViewState()
        data class Attachments(val status: AttachmentsState) : ViewState()
        data class HeaderVisibility(val visible: Boolean) : ViewState()
        data class ContentPaddingVisibility(val visible: Boolean) : ViewState()
        data class Validation(val status: ValidationStatus) : ViewState()
        data class ValidationButton(val state: ValidationButtonState) : ViewState()
        data class ReleaseCondition(val status: ReleaseConditionState) : ViewState()
        data class BeldaVex(val state: BeldaVexSectionState) : ViewState()
        data class Game(val state: GameSectionState) : ViewState()
    }

    /**
     * Built only by toUiEvent from a source event and sent through uiEvent inside an Event.
     */
    sealed class UiEvent {
        data class OpenQrFullScreen(val ticket: Ticket, val position: Int) : UiEvent()
        data class OpenAttachment(val url: String?) : UiEvent()
        data class OpenHelp(val helpInfo: HelpInfo) : UiEvent()
        data class OpenInstructions(val url: String?) : UiEvent()
        data class OpenMap(val ticket: Ticket) : UiEvent()
        data class OpenOrderDetails(val order: OrderUI) : UiEvent()
        data class ShowValidateDialog(val ticket: Ticket) : UiEvent()
        data class OpenBill(val billUrl: String) : UiEvent()
        data class GameLink(val result: GameLinkResult) : UiEvent()
        data class BeldaVexLink(val result: BeldaVexLinkResult) : UiEvent()
        data class OpenCheckIn(val checkInUrl: String, val trackingInfo: ReleaseConditionTrackingInfo) : UiEvent()
    }

    sealed class GameLinkResult {
        object Error : GameLinkResult()
        data class Success(val url: String) : GameLinkResult()
    }

    sealed class BeldaVexLinkResult {
        object Error : BeldaVexLinkResult()
        data class Success(val url: String) : BeldaVexLinkResult()
    }

    /**
     * Available carries the ticket and the share source taken from the source's transfer status.
     */
    sealed class TransferState {
        data class Available(val ticket: Ticket, val source: ShareSource) : TransferState()
        object Unavailable : TransferState()
    }

    sealed class ExchangeState {
        data class Available(val ticket: Ticket) : ExchangeState()
        object Unavailable : ExchangeState()
    }

    /**
     * Hidden after a non-error ticket response, Error after a Result.Error; set only from that
     * response.
     */
    sealed class EmptyResponseState {
        object Hidden : EmptyResponseState()
        object Error : EmptyResponseState()
    }

    sealed class InstructionsState {
        data class Shown(val html: String) : InstructionsState()
        object Hidden : InstructionsState()
    }

    sealed class TermsState {
        data class Shown(val html: String) : TermsState()
        object Hidden : TermsState()
    }

    sealed class AttachmentsState {
        data class Shown(val attachments: List<TicketAttachment>) : AttachmentsState()
        object Hidden : AttachmentsState()
    }

    sealed class AvailableTicketsState {
        data class Shown(val count: Int) : AvailableTicketsState()
        object Hidden : AvailableTicketsState()
    }

    /**
     * count is nullable because the source's validation count is passed unchanged.
     */
    sealed class ValidationButtonState {
        data class Enabled(val count: Int?) : ValidationButtonState()
        data class Disabled(val count: Int?) : ValidationButtonState()
        object Hidden : ValidationButtonState()
    }

    /**
     * Remaining comes from tickets still pending validation, Redeemed from already validated ones,
     * and Validatable from a ticket with none validated yet.
     */
    sealed class ValidationStatus {
        data class Redeemed(val count: Int) : ValidationStatus()
        data class Validatable(val count: Int) : ValidationStatus()
        data class Remaining(val count: Int) : ValidationStatus()
    }

    /**
     * Shown keeps the source's release condition info as it is.
     */
    sealed class ReleaseConditionState {
        data class Shown(val releaseConditionInfo: TicketDetailViewModel2.ReleaseConditionInfo) : ReleaseConditionState()
        object Hidden : ReleaseConditionState()
    }

    sealed class BeldaVexSectionState {
        object Visible : BeldaVexSectionState()
        object Hidden : BeldaVexSectionState()
    }

    sealed class GameSectionState {
        object Visible : GameSectionState()
        object Hidden : GameSectionState()
    }
}
