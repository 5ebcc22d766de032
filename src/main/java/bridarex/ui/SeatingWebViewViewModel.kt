/*
 * Connects a web seating map to the native screen through three LiveData streams. Outgoing
 * commands (initialize, release, filter, finish) are built as SeatingPlan messages, serialized by
 * the parser and emitted as SendMessage events for the host to deliver. Incoming JSON goes through
 * handleMessage, which parses it, dispatches on SeatEventType and re-emits a typed event; category
 * lists go to their own stream and map URLs to a third. Every public method ends in setValue, so
 * it must run on the main thread. Failures while building, serializing or parsing are reported as
 * FailedEvent rather than thrown.
 */
package bridarex.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlan
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFilter
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFinalized
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanInitializeFinished
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanInitializePayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanReleaseSeatsByReference
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionStarted

import com.jalverex.webview.utils.Event as Resource

import bridarex.ui.SeatingWebViewEvent.AddedSeat
import bridarex.ui.SeatingWebViewEvent.ClearedEvent
import bridarex.ui.SeatingWebViewEvent.FailedEvent
import bridarex.ui.SeatingWebViewEvent.FinalizedMap
import bridarex.ui.SeatingWebViewEvent.RemovedSeat
import bridarex.ui.SeatingWebViewEvent.ResetEvent
import bridarex.ui.SeatingWebViewEvent.SeatsUnselectedEvent
import bridarex.ui.SeatingWebViewEvent.SelectedSeats
import bridarex.ui.SeatingWebViewEvent.SendMessage
import bridarex.ui.SeatingWebViewEvent.SessionStarted

import seatmap.events.SeatEventType

import seatmap.parser.SeatingPlanParser

/**
 * WebView View Model - handles SeatingPlan messages processing from web side
 */
class SeatingWebViewViewModel(
    private val seatingPlanParser: SeatingPlanParser = SeatingPlanParser()
) : ViewModel() {
    /**
     * This single channel carries both outgoing messages and incoming map events. As with any
     * LiveData, an observer that is inactive while several values are set sees only the last one.
     */
    private val _eventsLiveData = MutableLiveData<Resource<SeatingWebViewEvent>>()
    val eventsLiveData: LiveData<Resource<SeatingWebViewEvent>>
        get() = _eventsLiveData

    /**
     * Holds the plain latest URL model, which LiveData delivers again to each observer that starts
     * observing.
     */
    private val _mapUrlLiveData = MutableLiveData<SeatingWebViewLoadMapModel>()
    val mapUrlLiveData: LiveData<SeatingWebViewLoadMapModel>
        get() = _mapUrlLiveData

    private val _categoriesLiveData = MutableLiveData<Resource<SeatingWebViewCategoriesEvent>>()
    val categoriesLiveData: LiveData<Resource<SeatingWebViewCategoriesEvent>>
        get() = _categoriesLiveData

    /*
     * Functions to interact with WebView
     */
    fun reset() = _eventsLiveData.setValue(Resource(ResetEvent))
    fun dismiss() = _eventsLiveData.setValue(Resource(ClearedEvent))

    fun loadMap(url: String) = _mapUrlLiveData.setValue(SeatingWebViewLoadMapModel(url))

    /**
     * If serialization throws, the catch emits FailedEvent and no SendMessage is produced for this
     * call.
     */
    fun initialize(state: Map<String, Any?>, locale: String) = try {
        // An empty locale string becomes null before the Initialize message is built, so "" is
        // sent as null while "en" passes through unchanged.
        val localeValue = if (locale.isEmpty()) null else locale
        val stateMessage = SeatingPlan.Initialize(
            payload = SeatingPlanInitializePayload(
                state = state,
                locale = localeValue,
            )
        )
        val stateString = seatingPlanParser.serialize(stateMessage)
        _eventsLiveData.setValue(Resource(SendMessage(json = stateString)))
    } catch (exception: Exception) {
        onFailed()
    }

    /*
     * Functions to handle messages from SeatingPlan module
     */
    fun handleMessage(json: String) = try {
        // When the parser returns null, nothing is emitted; if it throws instead, the catch below
        // reports FailedEvent.
        seatingPlanParser.parse(json)?.let { message ->
            when (message.type) {
                SeatEventType.INITIALIZE_FINISHED -> onInitializeFinished(message.payload as SeatingPlanInitializeFinished)
                SeatEventType.SESSION_STARTED -> onSessionStarted(message.payload as SeatingPlanSessionStarted)
                SeatEventType.SEATS_SELECTED -> onSeatsSelected(message.payload as SeatingPlanPayload)
                SeatEventType.SEATS_UNSELECTED -> onSeatsUnselected()
                SeatEventType.SEAT_ADDED -> onSeatAdded(message.payload as SeatingPlanSessionIdPayload)
                SeatEventType.SEAT_REMOVED -> onSeatRemoved(message.payload as SeatingPlanSessionIdPayload)
                SeatEventType.FINALIZED -> onFinalized(message.payload as SeatingPlanFinalized)
                else -> Unit
            }
        } ?: Unit
    } catch (exception: Exception) {
        onFailed()
    }

    /**
     * This catches Throwable rather than only Exception, so errors raised during serialization
     * also end as FailedEvent.
     */
    fun releaseSeats(references: List<String>) = try {
        val seatsMessage = SeatingPlan.ReleaseSeatsByReference(
            payload = SeatingPlanReleaseSeatsByReference(
                references = references
            )
        )
        val json = seatingPlanParser.serialize(seatsMessage)
        _eventsLiveData.setValue(Resource(SendMessage(json = json)))
    } catch (exception: Throwable) {
        onFailed()
    }

    fun releaseAllSeats() = try {
        // No seat list means all seats are to be released
        val seatsMessage = SeatingPlan.ReleaseSeats(payload = null)
        val json = seatingPlanParser.serialize(seatsMessage)
        _eventsLiveData.setValue(Resource(SendMessage(json = json)))
    } catch (exception: Exception) {
        onFailed()
    }

    /**
     * The ids are passed untyped as the filter's categories, so they are serialized as whatever
     * values the caller supplies.
     */
    fun filterSeats(ids: List<Any>) = try {
        val seatsMessage = SeatingPlan.Filter(payload = SeatingPlanFilter(categories = ids))
        val json = seatingPlanParser.serialize(seatsMessage)
        _eventsLiveData.setValue(Resource(SendMessage(json = json)))
    } catch (exception: Exception) {
        onFailed()
    }

    /**
     * This only sends the request. FinalizedMap is emitted solely from handleMessage when a
     * FINALIZED message arrives, and like releaseSeats this catches Throwable.
     */
    fun requestFinish() = try {
        val seatsMessage = SeatingPlan.RequestFinish()
        val json = seatingPlanParser.serialize(seatsMessage)
        _eventsLiveData.setValue(Resource(SendMessage(json = json)))
    } catch (exception: Throwable) {
        onFailed()
    }

    /*
     * Events (from map component) handlers - triggers view model events
     */
    private fun onInitializeFinished(finished: SeatingPlanInitializeFinished) = finished
        .availableCategories?.let {
            // A null category list emits nothing, so categoriesLiveData gets no update for that
            // initialization.
            _categoriesLiveData.setValue(Resource(SeatingWebViewCategoriesEvent(it)))
        }

    /**
     * The seat handlers forward their payload unchanged, each wrapped in a new event object on the
     * shared events stream.
     */
    private fun onSeatAdded(payload: SeatingPlanSessionIdPayload) =
        _eventsLiveData.setValue(Resource(AddedSeat(payload)))

    private fun onSeatRemoved(payload: SeatingPlanSessionIdPayload) =
        _eventsLiveData.setValue(Resource(RemovedSeat(payload)))

    private fun onSeatsSelected(payload: SeatingPlanPayload) =
        _eventsLiveData.setValue(Resource(SelectedSeats(payload)))

    private fun onSeatsUnselected() =
        _eventsLiveData.setValue(Resource(SeatsUnselectedEvent))

    private fun onFinalized(finalized: SeatingPlanFinalized) =
        _eventsLiveData.setValue(Resource(FinalizedMap(finalized)))

    private fun onSessionStarted(started: SeatingPlanSessionStarted) =
        _eventsLiveData.setValue(Resource(SessionStarted(started)))

    /**
     * Every catch block shares this sink. Because it also calls setValue, reaching it from a
     * background thread would throw again here.
     */
    private fun onFailed() =
        _eventsLiveData.setValue(Resource(FailedEvent))
}
