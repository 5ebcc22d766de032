package bridarex.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bridarex.model.SeatingEntry
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.webview.utils.Event

/**
 * The free seat map's basket: the seats picked on the map, each session's row (its seats' price)
 * followed by its seats. A seat picked again (an area sold by count) counts once more. Seats are
 * added and removed as the map reports them; clearing seats only asks the map to release them.
 */
class BasketBottomSheetViewModel : ViewModel() {

    data class ItemCountState(val count: Int)

    sealed class ItemsVisibilityState {
        object Visible : ItemsVisibilityState()
        object Hidden : ItemsVisibilityState()
    }

    /** Seat references for the map to release, one entry for each ticket. */
    data class BasketEvent(val seats: List<String>)

    private class PickedSeat(val label: String, var amount: Int)

    private class SessionSeats(val session: Session, val locale: String?) {
        val seats = LinkedHashMap<String, PickedSeat>()
    }

    private val sessions = LinkedHashMap<Long, SessionSeats>()

    private val items = MutableLiveData<List<SeatingEntry>>()
    private val itemCount = MutableLiveData<ItemCountState>()
    private val visibility = MutableLiveData<ItemsVisibilityState>()
    private val basketEvents = MutableLiveData<Event<BasketEvent>>()

    fun basketItems(): LiveData<List<SeatingEntry>> = items

    fun itemCountState(): LiveData<ItemCountState> = itemCount

    fun itemsVisibility(): LiveData<ItemsVisibilityState> = visibility

    fun events(): LiveData<Event<BasketEvent>> = basketEvents

    /** A seat the map added for the session; the locale formats the session's price. */
    fun selectSession(session: Session, seatPayload: SeatingPlanSessionIdPayload, rate: String?) {
        val seats = sessions.getOrPut(session.id) { SessionSeats(session, rate) }.seats
        val seat = seats[seatPayload.seatReference]
        if (seat != null) {
            seat.amount++
        } else {
            seats[seatPayload.seatReference] = PickedSeat(seatPayload.seatLabel ?: "", 1)
        }
        reloadBasket()
    }

    /** A seat the map removed: one ticket of it leaves the basket. */
    fun confirmSession(session: Session, seatPayload: SeatingPlanSessionIdPayload) {
        val group = sessions[session.id] ?: return
        val seat = group.seats[seatPayload.seatReference] ?: return
        if (seat.amount > 1) {
            seat.amount--
        } else {
            group.seats.remove(seatPayload.seatReference)
        }
        if (group.seats.isEmpty()) sessions.remove(session.id)
        reloadBasket()
    }

    fun clearSeats(seats: List<SeatingEntry.Seat>) {
        basketEvents.value = Event(BasketEvent(seats.map { it.reference }))
    }

    /** Asks the map to release every ticket in the basket. */
    fun clearAll() {
        val references = sessions.values.flatMap { group ->
            group.seats.flatMap { (reference, seat) -> List(seat.amount) { reference } }
        }
        if (references.isNotEmpty()) basketEvents.value = Event(BasketEvent(references))
    }

    /** Empties the basket (a new session of the map); shown at the next reload. */
    fun clearBasket() {
        sessions.clear()
    }

    /** Publishes the basket afresh: new rows each time, so changed counts and prices show. */
    fun reloadBasket() {
        val rows = sessions.values.flatMap { group ->
            val count = group.seats.values.sumOf { it.amount }
            val header = SeatingEntry.Session(
                title = group.session.label,
                price = group.session.priceWithSurcharges(count),
                currency = group.session.currency,
                locale = group.locale,
            )
            val last = group.seats.size - 1
            listOf(header) + group.seats.entries.mapIndexed { index, (reference, seat) ->
                SeatingEntry.Seat(reference, seat.label, seat.amount, isLast = index == last)
            }
        }
        items.value = rows
        itemCount.value = ItemCountState(sessions.values.sumOf { group -> group.seats.values.sumOf { it.amount } })
        visibility.value = if (rows.isEmpty()) ItemsVisibilityState.Hidden else ItemsVisibilityState.Visible
    }
}
