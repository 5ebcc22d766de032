/*
 * Shows one ticket's detail screen by turning a loaded ticket into a stream of screen states and
 * one-off user events. A ticket enters through setTicket or through the ticket flow collected in
 * loadUserTickets, and lands in ticketResponse. The observer added in init then runs every update
 * step in a fixed order, and each step pushes its own UiState onto the single uiState LiveData.
 * Click handlers read the current ticket and emit wrapped UiEvents, sending analytics where
 * needed. Order price, game configuration and refresh work run in viewModelScope, and the order
 * price result is kept in orderUi for a later price-detail click.
 */
package app.ticket.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import booking2.AddOnUI as AddOnUi
import booking2.toAddOnUiList

import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketAttachment
import com.jalverex.fever.data.model.ticket.toAddOnList
import com.jalverex.fever.home.foryou.model.Place

import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.handle
import app.context.isNull
import app.context.parseIsoToDate
import app.order.ui.OrderUI
import app.order.ui.toOrderUI
import app.order.gateway.OrderGateway
import app.remote.api.TicketApi
import app.remote.api.UserProfileApi
import app.tracking.events.AnalyticsEvent
import app.tracking.events.AnalyticsEvent.TapOnReleaseCondition.ReleaseActionState
import app.tracking2.DefaultPlanDetailTrackingInfo
import app.tracking2.ReleaseConditionTrackingInfo
import analytics.AnalyticsTracker
import analytics.SourceName
import app.exchange.FeatureFlag
import app.exchange.PlanChecker
import component.AppComponent
import experiment.ExperimentManager
import game.configuration.GameConfigurationRepository
import app.game.provider.GameDependencies
import app.belvivia.GameEvent as GameAnalyticsEvent
import imaging.ImageUtils
import app.tracking.events.ShareSource
import support.help.HelpInfo
import experiments.plan.TicketReleaseConditionChecker
import beldavex.BeldaVexRepository
import app.resources3.ResourceProvider
import com.jalverex.webview.utils.Event as Resource

import kotlinx.coroutines.launch

import java.util.Date

/**
 * Each collaborator has a default taken from the app's component graph or another provider, so
 * callers need to pass only ticketId, though any service can be replaced by passing it in.
 */
class TicketDetailViewModel2(
    private val ticketId: Long,
    private val userTicketsRepository: TicketApi = AppComponent.get().provideUserTicketsRepository(),
    internal val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d()
        .e(AnalyticsTracker::class, null, null),
    private val experimentManager: ExperimentManager = rz0.a_2.a.a().j().d()
        .e(ExperimentManager::class, null, null),
    private val ticketSelfExchangeFeatureChecker: PlanChecker = AppComponent.get().planChecker(),
    private val ticketReleaseConditionFeatureChecker: TicketReleaseConditionChecker =
        AppComponent.get().ticketReleaseConditionChecker(),
    private val orderRepository: OrderGateway = AppComponent.get().orderGateway(),
    internal val gameRepository: GameConfigurationRepository = GameDependencies.provider.getApi(),
    internal val beldaVexRepository: BeldaVexRepository = rz0.a_2.a.a().j().d()
        .e(BeldaVexRepository::class, null, null),
    private val userRepository: UserProfileApi = AppComponent.get().provideUserRepository(),
    private val resourceProvider: ResourceProvider = AppComponent.get().resourceProvider(),
) : ViewModel() {
    /**
     * Only ever set to Shown, by loadOrderPrice, when the order loads and the ticket is a paid one
     * that was not transferred.
     */
    private val priceState: MutableLiveData<PriceState> = MutableLiveData()
    /**
     * Holds the current ticket and is the only source feeding uiState, so every write here runs
     * the whole update chain in init.
     */
    internal val ticketResponse: MutableLiveData<Result<Ticket>> = MutableLiveData()
    /**
     * One LiveData carries every kind of screen state in sequence, and each step overwrites the
     * one before. An observer that is not active while several states are set receives only the
     * last of them.
     */
    private val uiState: MediatorLiveData<UiState> = MediatorLiveData()
    /**
     * Mirrors each ticket given to setTicket, wrapped for consumers that handle it one time.
     */
    internal val ticketResult: MutableLiveData<Resource<Ticket>> = MutableLiveData()

    internal var selectedId: Long = -1L
    /**
     * Starts at 0, so a full-screen QR click works before any selection. If it is set to null,
     * onFullScreenQrClicked emits nothing.
     */
    private var selectedPosition: Int? = 0
    /**
     * Last mode computed by updateValidationMode, or null until that has run.
     */
    private var validationState: ValidationState? = null

    internal val actionState: MutableLiveData<ActionState> = MutableLiveData()
    internal val uiEvents: MutableLiveData<Resource<UiEvent>> = MutableLiveData()
    /**
     * Set only by loadOrderPrice after a successful order load. Until then, onPriceDetailClicked
     * tracks the tap but opens nothing.
     */
    private var orderUi: OrderUI? = null


    /**
     * Null while no response exists or the response is an error, so the default arguments of the
     * click handlers become null and those handlers do nothing.
     */
    private val currentTicket: Ticket? get() = ticketResponse.value?.getOrNull()

    /**
     * Runs the update chain each time ticketResponse changes. The overall status always comes
     * first. The per-ticket states follow only when the result holds a ticket, so an error result
     * updates just the status.
     */
    init {
        uiState.addSource(ticketResponse, FunctionObserver { tResponse: Result<Ticket>? ->
            uiState.setValue(UiState.UIStatus(mapBaseUiStatus(tResponse!!)))
            tResponse.getOrNull()?.let { ticket ->
                uiState.setValue(UiState.LoadImage(ticket))
                uiState.setValue(UiState.ShowEventsStatusLabel(ticket))
                uiState.setValue(
                    UiState.CancelledTicket(
                        ticket.ticketStatus == Ticket.TicketStatus.CANCELED
                    )
                )
                uiState.setValue(UiState.Instructions(mapInstructionsStatus(ticket)))
                uiState.setValue(UiState.ExtraInfo(mapExtraInfoStatus(ticket)))
                uiState.setValue(UiState.PriceTicket(ticket.ticketPrice == 0.0))
                uiState.setValue(UiState.UpdateInfoValidation(mapValidationCount(ticket)))

                // These steps run in this order, and some states are written by more than one
                // step. For example, updateReleaseCondition overwrites the validation, QR and
                // attachment states, so moving steps around changes what the screen ends up
                // showing.
                updateExpiry(ticket)
                updateMainData(ticket)
                updateMetroStations(ticket)
                updateReleaseCondition(ticket)
                updateTransferStatus(ticket)
                updateGameStatus(ticket)
                updateBeldaVex(ticket)
                updateRescheduleTicket(ticket)
                updateBillAvailability(uiState, ticket)
                // Reads currentTicket, not the ticket passed to this block, but both are the same
                // ticket here because the observer fires after ticketResponse has already been
                // given its new value.
                updateNearbyPlaces()
                updateAddOns(ticket)
            }
        })
    }

    /**
     * Sends an AttemptAddressMapView event with the ticket-detail source and no place id, using
     * the ticket held at the moment of the call.
     */
    private fun trackTicketDetailClick() {
        trackingService.trackAction(
            AnalyticsEvent.AttemptAddressMapView(
                placeId = null,
                ticket = currentTicket,
                DefaultPlanDetailTrackingInfo(SourceName.SOURCE_TICKET_DETAIL.sourceName, -1, null)
            )
        )
    }

    /**
     * Sends an OpenHelpSection event tagged with the ticket-detail source, and validateTicket
     * calls it.
     */
    private fun trackScreenOpened() {
        trackingService.trackAction(
            AnalyticsEvent.OpenHelpSection(
                source = SourceName.SOURCE_TICKET_DETAIL.sourceName
            )
        )
    }

    /**
     * Reports the plan, session, ticket id and ticket count of the tapped ticket whenever price
     * details are requested.
     */
    private fun trackTicketSelected(ticket: Ticket) {
        trackingService.trackAction(
            AnalyticsEvent.PlanTicketEvent(
                planId = ticket.planId,
                sessionId = ticket.sessionId,
                ticketId = ticket.id,
                numberOfTickets = ticket.numberOfTickets,
            )
        )
    }

    /**
     * Takes the LiveData to write as a parameter, but init passes the field uiState. The state is
     * pushed only when a bill URL exists, and no "unavailable" state is ever sent.
     */
    private fun updateBillAvailability(
        uiState: MediatorLiveData<UiState>,
        ticket: Ticket
    ) {
        if (!ticket.simplifiedBillUrl.isNullOrEmpty()) {
            uiState.setValue(UiState.BillUrlAvailable)
        }
    }

    /**
     * Compares the end time with the current clock only when a ticket update arrives, so a ticket
     * that expires while the screen is open stays marked as not expired until the next update.
     */
    private fun updateExpiry(ticket: Ticket) {
        parseIsoToDate(ticket.endsAtIso).before(Date()).also {
            uiState.setValue(UiState.ExpiredTicket(it))
        }
    }

    /**
     * Always sends a label state, because availabilityLabel never returns Hidden.
     */
    private fun updateMainData(ticket: Ticket) {
        uiState.setValue(UiState.MainData(ticket))
        uiState.setValue(UiState.AvailabilityLabel(availabilityLabel(ticket)))
    }

    /**
     * A ticket with no place sends no MetroStations state, so the screen keeps whatever it showed
     * before.
     */
    private fun updateMetroStations(ticket: Ticket) {
        ticket.place?.let { place ->
            uiState.setValue(UiState.MetroStations(place))
        }
    }

    /**
     * With codes, the QR is visible and counts as already validated once no tickets remain. For
     * example, numTicketsRemaining 0 gives (true, true, codes). With no codes, the result is
     * (false, false, empty).
     */
    private fun updateQrData(ticket: Ticket) {
        val (isQrVisible, ticketsAlreadyValidated, ticketCodes) = if (ticket.codes.isNotEmpty()) {
            Triple(true, ticket.numTicketsRemaining < 1, ticket.codes)
        } else {
            Triple(false, false, emptyList())
        }

        // Only the first code's image is checked, and a blank code list counts as invalid.
        val isValidQRCode =
            ticketCodes.isNotEmpty() && ImageUtils.isValidImage(ticketCodes[0].image)
        uiState.setValue(
            UiState.QrData(
                isQrVisible,
                ticketsAlreadyValidated,
                ticket,
                isValidQRCode,
            )
        )
        // The full-screen QR needs both a visible QR and a valid first image.
        uiState.setValue(
            UiState.ShowFullQrData(isQrVisible && isValidQRCode)
        )
    }

    /**
     * Offers rescheduling only for exchangeable tickets whose plan is not eligible for
     * self-exchange, so an eligible plan hides it even when the ticket is exchangeable.
     */
    private fun updateRescheduleTicket(ticket: Ticket) {
        val status = if (ticket.isExchangeable && !ticketSelfExchangeFeatureChecker.isPlanEligible(ticket.planId)) {
            RescheduleStatus.ShowRescheduleTicket(ticket)
        } else {
            RescheduleStatus.Hidden
        }
        uiState.setValue(UiState.RescheduleTicket(status))
    }

    /**
     * Both conditions must hold. A transferable ticket stays hidden while the
     * TicketDetailTransferTickets flag is off.
     */
    private fun updateTransferStatus(ticket: Ticket) {
        val status =
            if (ticket.isTransferable &&
                experimentManager.isFeatureEnabled(FeatureFlag.TicketDetailTransferTickets)
            ) {
                TransferStatus.ShowTransferTicket(ticket, ShareSource.TICKET_DETAIL)
            } else {
                TransferStatus.Hidden
            }

        uiState.setValue(UiState.TransferTicket(status))
    }

    /**
     * Maps an error to Loading and a success to Loaded. A ticket never reaches this method as a
     * separate loading value, because Result has only these two cases here.
     */
    private fun mapBaseUiStatus(tResponse: Result<Ticket>) = when (tResponse) {
        is Result.Error -> BaseUiStatus.Loading
        is Result.Success -> BaseUiStatus.Loaded
    }


    fun getUiEvents(): LiveData<Resource<UiEvent>> = uiEvents

    fun getPriceState(): LiveData<PriceState> = priceState

    /**
     * Overall load status sent first on every ticketResponse update.
     */
    sealed class BaseUiStatus {
        object Loading : BaseUiStatus()
        object Loaded : BaseUiStatus()
    }

    /**
     * One-off actions for the screen. Each is wrapped in Resource before it is posted on uiEvents.
     */
    sealed class UiEvent {
        data class HelpClicked(val helpInfo: HelpInfo) : UiEvent()
        /**
         * Equality, hash and text use url alone, like a data class, but url can be changed only
         * from inside this class.
         */
        class InstructionClicked protected constructor() : UiEvent() {
            var url: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is InstructionClicked) return false
                return url == other.url
            }

            override fun hashCode(): Int = url?.hashCode() ?: 0

            override fun toString(): String = "InstructionClicked(url=$url)"
        }

        data class AttachmentClicked(val url: String?) : UiEvent()
        data class BeldaVexCTAClicked(val beldaVexStatus: BeldaVexResult) : UiEvent()
        data class ValidateQRClicked(val ticket: Ticket) : UiEvent()
        data class MapDetailClicked(val ticket: Ticket) : UiEvent()
        data class PriceDetailClicked(val orderUI: OrderUI) : UiEvent()
        data class BillingInformationClicked(val billUrl: String) : UiEvent()
        data class FullScreenQRClicked(val ticket: Ticket, val pos: Int) : UiEvent()
        data class GameCTAClicked(val gameStatus: GameStatus) : UiEvent()
        data class CheckInClicked(
            val checkInUrl: String,
            val trackingInfo: ReleaseConditionTrackingInfo
        ) : UiEvent()
    }

    /**
     * availabilityLabel only ever produces ShowLabel in this class.
     */
    sealed class AvailabilityStatus {
        data class ShowLabel(val numTickets: Int) : AvailabilityStatus()
        object Hidden : AvailabilityStatus()
    }


    /**
     * Every kind of state the screen draws. Each update step sends its own subtype through the
     * shared uiState.
     */
    sealed class UiState {
        data class UIStatus(val baseUIStatus: BaseUiStatus) : UiState()
        data class ExtraInfo(val extraInfoStatus: ExtraInfoStatus) : UiState()
        data class AvailabilityLabel(val avStatus: AvailabilityStatus) : UiState()
        data class UpdateInfoValidation(val uivStatus: ValidationCount) : UiState()
        data class Instructions(val instructionsStatus: InstructionsStatus) : UiState()
        data class LoadAddOnsInformation(val addOns: List<AddOnUi>) : UiState()
        data class ReleaseCondition(val releaseConditionStatus: ReleaseConditionStatus) : UiState()
        data class ExpiredTicket(val isExpired: Boolean) : UiState()
        data class CancelledTicket(val isCancelled: Boolean) : UiState()
        data class Attachments(val attachmentStatus: AttachmentStatus) : UiState()
        data class RescheduleTicket(val rtStatus: RescheduleStatus) : UiState()
        data class TransferTicket(val ttStatus: TransferStatus) : UiState()

        data class BelviVia(val gameStatus: BelviViaStatus) : UiState()
        data class BeldaVex(val beldaVexStatus: BeldaVexVisibility) : UiState()

        data class LoadImage(val ticket: Ticket) : UiState()
        data class ShowEventsStatusLabel(val ticket: Ticket) : UiState()

        data class MainData(val ticket: Ticket) : UiState()
        data class MetroStations(val place: Place) : UiState()
        data class Places(val places: List<Place>) : UiState()

        data class ValidationMode(val valStatus: ValidationState) : UiState()

        /**
         * showQRCodeLabel receives the result of the first-image check from updateQrData, and
         * false whenever a release condition is shown.
         */
        data class QrData(
            val isVisible: Boolean,
            val ticketsAlreadyValidated: Boolean,
            val ticket: Ticket,
            val showQRCodeLabel: Boolean
        ) : UiState()

        data class ShowFullQrData(val isVisible: Boolean) : UiState()
        data class PriceTicket(val isFree: Boolean) : UiState()

        object BillUrlAvailable : UiState()
    }

    /**
     * Counts are null when the ticket reports zero validations, because of the takeIf in
     * updateValidationMode.
     */
    sealed class ValidationState {
        data class EnableValidation(val validationCount: Int?) : ValidationState()
        data class DisableValidation(val validationCount: Int?) : ValidationState()
        object NoValidation : ValidationState()
    }

    data class ReleaseConditionInfo(val msg: String, val ctaTitle: String, val isCTAEnabled: Boolean)

    sealed class ReleaseConditionStatus {
        data object HideReleaseCondition : ReleaseConditionStatus()
        data class ShowReleaseCondition(val releaseConditionInfo: ReleaseConditionInfo) :
            ReleaseConditionStatus()
    }

    sealed class ExtraInfoStatus {
        data class ShowExtraInfo(val extraInfo: String) : ExtraInfoStatus()
        data object HideExtraInfo : ExtraInfoStatus()
    }


    sealed class ValidationCount {
        data class PendingToValidate(val remainingTickets: Int) : ValidationCount()
        data class AlreadyValidated(val numTickets: Int) : ValidationCount()
        data class NoneValidated(val numTickets: Int) : ValidationCount()
    }

    sealed class InstructionsStatus {
        data class ShowInstructions(val instructions: String) : InstructionsStatus()
        object Hidden : InstructionsStatus()
    }

    sealed class AttachmentStatus {
        data class ShowAttachments(val attachments: List<TicketAttachment>) : AttachmentStatus()
        object Hidden : AttachmentStatus()
    }

    sealed class RescheduleStatus {
        data class ShowRescheduleTicket(val ticket: Ticket) : RescheduleStatus()
        object Hidden : RescheduleStatus()
    }

    sealed class TransferStatus {
        data class ShowTransferTicket(val ticket: Ticket, val source: ShareSource) : TransferStatus()
        object Hidden : TransferStatus()
    }

    sealed class GameStatus {
        data class Success(val gameUrl: String) : GameStatus()
        object Unavailable : GameStatus()

    }

    sealed class BelviViaStatus {
        object Shown : BelviViaStatus()
        object Hidden : BelviViaStatus()
    }

    sealed class BeldaVexVisibility {
        data object ShowBeldaVex : BeldaVexVisibility()
        data object HideBeldaVex : BeldaVexVisibility()
    }

    sealed class BeldaVexResult {
        data class Success(val beldaVexUrl: String) : BeldaVexResult()
        data object Error : BeldaVexResult()
    }

    sealed class ActionState {
        object Idle : ActionState()
        object Running : ActionState()
    }

    sealed class PriceState {
        object Shown : PriceState()
    }

    /**
     * Treats null and "" alike as no extra info, so the non-null assertion in the other branch
     * always holds.
     */
    fun mapExtraInfoStatus(ticket: Ticket): ExtraInfoStatus {
        return if (ticket.extraInfo.isNullOrEmpty()) {
            ExtraInfoStatus.HideExtraInfo
        } else {
            ExtraInfoStatus.ShowExtraInfo(ticket.extraInfo!!)
        }
    }

    /**
     * Order matters: no remaining tickets wins over the validation count. For example, 4 tickets
     * with 1 validated and 3 remaining give PendingToValidate(3), while 0 remaining gives
     * AlreadyValidated(4) whatever the count is.
     */
    fun mapValidationCount(ticket: Ticket): ValidationCount {
        return when {
            ticket.numTicketsRemaining == 0 -> ValidationCount.AlreadyValidated(ticket.numberOfTickets)
            ticket.validationCount == 0 -> ValidationCount.NoneValidated(ticket.numberOfTickets)
            else -> ValidationCount.PendingToValidate(ticket.numberOfTickets - ticket.validationCount)
        }
    }

    /**
     * Null and empty instructions both hide the section.
     */
    fun mapInstructionsStatus(ticket: Ticket): InstructionsStatus {
        return if (ticket.instructions.isNullOrEmpty()) {
            InstructionsStatus.Hidden
        } else {
            InstructionsStatus.ShowInstructions(ticket.instructions!!)
        }
    }

    fun getActionState(): LiveData<ActionState> = actionState

    /**
     * Marks the action as running before collecting the ticket flow. The collector is created with
     * this view model and handles each emitted value. The collection lasts as long as
     * viewModelScope.
     */
    fun loadUserTickets() {
        actionState.setValue(ActionState.Running)
        viewModelScope.launch {
            this@TicketDetailViewModel2.userTicketsRepository.getTicket(ticketId).collect(
                TicketFlowCollector(
                    this@TicketDetailViewModel2
                )
            )
        }
    }


    fun getTicketResult(): LiveData<Resource<Ticket>> {
        return ticketResult
    }

    fun getTicketId(): Long {
        return ticketId
    }


    /**
     * Returned as MediatorLiveData, so callers can also add sources or set values.
     */
    fun getUiState(): MediatorLiveData<UiState> {
        return uiState
    }


    /**
     * The default ticket is read when the call is made, so it can be null. Both the ticket and
     * this view model go to UserLoadedHandler, which runs only when the user loads successfully.
     */
    fun validateTicket(ticket: Ticket? = currentTicket) {
        trackScreenOpened()
        viewModelScope.launch {
            userRepository.getUser()
                .handle(onSuccess = UserLoadedHandler(ticket, this@TicketDetailViewModel2))
        }
    }

    /**
     * With the feature on and a release condition present, this shows the condition and turns off
     * validation, the QR code and attachments. Otherwise it runs the normal attachment, validation
     * and QR steps and hides the condition. Only this method calls updateQrData,
     * updateValidationMode and updateAttachments during a ticket update.
     */
    fun updateReleaseCondition(ticket: Ticket) {
        if (ticketReleaseConditionFeatureChecker.isEnabled() && !ticket.releaseCondition.isNull()) {
            ticket.releaseCondition?.let { releaseCondition ->

                val ctaTitle = releaseCondition.action?.ctaTitle
                    ?: resourceProvider.getString(R.string.ticket_detail__qr_code__button__validate)

                // NONE means the condition has no action, which also makes the button title fall
                // back to the validate string and disables the button.
                val state = releaseCondition.action?.let {
                    if (it.isEnabled) ReleaseActionState.ENABLED else ReleaseActionState.DISABLED
                } ?: ReleaseActionState.NONE

                // Sent every time this branch runs, which happens on each ticket update that has a
                // release condition, not only after a tap.
                trackingService.trackAction(
                    AnalyticsEvent.TapOnReleaseCondition(
                        ReleaseConditionTrackingInfo(
                            orderId = ticket.orderId,
                            ticketCount = ticket.numberOfTickets,
                            ticketId = ticket.id,
                        ),
                        showingButtonState = state
                    )
                )

                uiState.setValue(
                    UiState.ReleaseCondition(
                        ReleaseConditionStatus.ShowReleaseCondition(
                            ReleaseConditionInfo(
                                msg = releaseCondition.message,
                                ctaTitle = ctaTitle,
                                isCTAEnabled = releaseCondition.action?.isEnabled ?: false
                            )
                        )
                    )
                )

                uiState.setValue(
                    UiState.ValidationMode(ValidationState.NoValidation)
                )
                uiState.setValue(
                    UiState.QrData(false, false, ticket, false)
                )
                uiState.setValue(
                    UiState.ShowFullQrData(false)
                )
                uiState.setValue(
                    UiState.Attachments(AttachmentStatus.Hidden)
                )
            }
        } else {
            updateAttachments(ticket)
            updateValidationMode(ticket)
            updateQrData(ticket)
            uiState.setValue(UiState.ReleaseCondition(ReleaseConditionStatus.HideReleaseCondition))

        }
    }

    /**
     * An empty add-on list sends no state, so add-ons shown for an earlier ticket stay on screen.
     */
    fun updateAddOns(ticket: Ticket) {
        if (ticket.addOnItems.isNotEmpty()) {
            uiState.setValue(
                UiState.LoadAddOnsInformation(
                    ticket.addOnItems.toAddOnList().toAddOnUiList()
                )
            )
        }
    }

    /**
     * The tap is tracked even when there is no ticket. The event is emitted only when a ticket is
     * present.
     */
    fun onMapDetailClicked(ticket: Ticket? = currentTicket) {
        trackTicketDetailClick()
        ticket?.let {
            uiEvents.setValue(Resource(UiEvent.MapDetailClicked(ticket)))
        }
    }

    /**
     * Launches BeldaVexLoader with the ticket captured at call time, which may be null, and with
     * this view model.
     */
    fun refreshTicket(ticket: Ticket? = currentTicket) {
        viewModelScope.launch(block = BeldaVexLoader(ticket, this))
    }

    fun setSelectedPosition(integer: Int?) {
        selectedPosition = integer
    }

    /**
     * Sends a list of at most one place. A hidden place gives an empty list, and a missing ticket
     * sends nothing.
     */
    fun updateNearbyPlaces() {

        currentTicket?.let {

            val places = mutableListOf<Place>()
            it.place?.let {
                if (!it.isHidden) {
                    places.add(it)
                }
            }

            uiState.setValue(UiState.Places(places))
        }
    }

    /**
     * The event needs both a ticket and an orderUi loaded earlier by loadOrderPrice. Without
     * orderUi, only the tracking call runs.
     */
    fun onPriceDetailClicked(ticket: Ticket? = currentTicket) {
        ticket?.let {
            trackTicketSelected(it)
            orderUi?.let { orderUI ->
                uiEvents.setValue(Resource(UiEvent.PriceDetailClicked(orderUI)))
            }
        }
    }

    fun onAttachmentClicked(ticketAtt: TicketAttachment) {
        uiEvents.setValue(Resource(UiEvent.AttachmentClicked(ticketAtt.url)))
    }

    /**
     * Assumes simplifiedBillUrl is not null, which is the condition under which BillUrlAvailable
     * is sent.
     */
    fun onBillingInfoClicked(ticket: Ticket? = currentTicket) {
        ticket?.let {
            uiEvents.setValue(Resource(UiEvent.BillingInformationClicked(it.simplifiedBillUrl!!)))
        }
    }

    /**
     * A null ticket is ignored. Otherwise, setting ticketResponse runs the full update chain in
     * init before ticketResult is set.
     */
    fun setTicket(ticket: Ticket?) {
        ticket?.let {
            ticketResponse.setValue(Result.Success(ticket))
            ticketResult.setValue(Resource(ticket))
        }
    }

    /**
     * A ticket that cannot be validated switches the screen to NoValidation instead of emitting an
     * event.
     */
    fun onValidateQrClicked(ticket: Ticket? = currentTicket) {
        ticket?.let {
            if (!it.isCanValidate) {
                uiState.setValue(UiState.ValidationMode(ValidationState.NoValidation))
            } else {
                uiEvents.setValue(Resource(UiEvent.ValidateQRClicked(it)))

            }
        }
    }

    /**
     * The tracking info is built once and shared by the analytics event and the emitted event. The
     * order id is formatted into a fixed check-in path, so order 42 gives "/orders/42/check-in/".
     */
    fun onCheckInClicked(ticket: Ticket? = currentTicket) {
        ticket?.let {
            val trackingInfo = ReleaseConditionTrackingInfo(
                orderId = it.orderId,
                ticketCount = it.numberOfTickets,
                ticketId = it.id,
            )

            trackingService.trackAction(AnalyticsEvent.TapOnCheckIn(trackingInfo))

            val uri = "https://tickets.example${
                String.format("/orders/%s/check-in/", it.orderId.toString())
            }"

            uiEvents.setValue(Resource(UiEvent.CheckInClicked(uri, trackingInfo)))
        }
    }

    /**
     * Must run on the main thread, because it calls setValue, and viewModelScope satisfies this.
     * An error result leaves priceState and orderUi unchanged.
     */
    suspend fun loadOrderPrice(ticket: Ticket) {
        when (val order = orderRepository.getOrder(ticket.orderId)) {
            is Result.Error -> Unit

            is Result.Success -> {
                // Exact comparison with 0.0, so only a price of exactly zero counts as free.
                if (!ticket.isTransferred && ticket.ticketPrice != 0.0) {
                    priceState.setValue(PriceState.Shown)
                }

                // Without a place, there is no locale or currency, so orderUi stays as it was.
                ticket.place?.let {
                    orderUi =
                        order.unwrap().toOrderUI(
                            locale = it.locale,
                            currency = it.currency,
                            resourceProvider
                        )
                }
            }
        }
    }

    fun updateAttachments(ticket: Ticket) {
        uiState.setValue(UiState.Attachments(mapAttachmentStatus(ticket)))
    }

    /**
     * The game view is tracked on every ticket update for a game ticket, not once per screen.
     */
    fun updateGameStatus(ticket: Ticket) {
        val status = if (ticket.isGame) {
            trackingService.trackAction(GameAnalyticsEvent.GameModuleTicketDetailView(ticket.id))
            BelviViaStatus.Shown
        } else {
            BelviViaStatus.Hidden
        }

        uiState.setValue(UiState.BelviVia(status))
    }


    /**
     * Shown only for active BeldaVex tickets that have not been transferred. Failing any one of
     * the three checks hides it.
     */
    fun updateBeldaVex(ticket: Ticket) {
        val status =
            if (ticket.isBeldaVex && ticket.isActive && !ticket.isTransferred) {
                BeldaVexVisibility.ShowBeldaVex
            } else {
                BeldaVexVisibility.HideBeldaVex
            }

        uiState.setValue(UiState.BeldaVex(status))
    }

    /**
     * validationCount is null unless it is positive. For example, an in-app ticket that can be
     * validated, with 2 remaining and 0 validations, gives EnableValidation(null). The same ticket
     * with 0 remaining gives DisableValidation(null).
     */
    fun updateValidationMode(ticket: Ticket) {
        val validationCount = ticket.validationCount.takeIf { it > 0 }
        // The first boolean says whether the ticket uses in-app validation. The second says
        // whether validation can happen now. The pair (false, true) never occurs.
        val (userCanValidateTicket, isTicketValidationEnabled) = when {
            ticket.validationMethodType == Ticket.ValidationMethodType.IN_APP &&
                    ticket.isCanValidate &&
                    ticket.numTicketsRemaining > 0
                -> true to true

            ticket.validationMethodType == Ticket.ValidationMethodType.IN_APP
                -> true to false

            else -> false to false
        }

        validationState = when {
            userCanValidateTicket && isTicketValidationEnabled -> ValidationState.EnableValidation(
                validationCount
            )

            userCanValidateTicket -> ValidationState.DisableValidation(validationCount)
            else -> ValidationState.NoValidation
        }

        // The non-null assertion holds because validationState was assigned just above.
        uiState.setValue(UiState.ValidationMode(validationState!!))
    }

    /**
     * Emits nothing when there is no ticket or when selectedPosition has been set to null.
     */
    fun onFullScreenQrClicked(ticket: Ticket? = currentTicket) {
        ticket?.let {
            selectedPosition?.let { position ->
                uiEvents.setValue(
                    Resource(UiEvent.FullScreenQRClicked(it, position))
                )
            }
        }
    }

    /**
     * Launches GameConfigLoader with the ticket captured at call time, which may be null, and with
     * this view model.
     */
    fun loadTicketDetails(ticket: Ticket? = currentTicket) {
        viewModelScope.launch(block = GameConfigLoader(ticket, this))
    }

    /**
     * Null and empty attachment lists both hide the section, so the non-null assertion in the
     * other branch always holds.
     */
    fun mapAttachmentStatus(ticket: Ticket): AttachmentStatus {
        return if (ticket.attachments.isNullOrEmpty()) {
            AttachmentStatus.Hidden
        } else {
            AttachmentStatus.ShowAttachments(attachments = ticket.attachments!!)
        }
    }

    /**
     * Always returns ShowLabel, even when no tickets remain. For example, 0 remaining gives
     * ShowLabel(0).
     */
    fun availabilityLabel(ticket: Ticket): AvailabilityStatus {
        val numTicketsRemaining = ticket.numTicketsRemaining
        return AvailabilityStatus.ShowLabel(numTicketsRemaining)
    }

    companion object
}
