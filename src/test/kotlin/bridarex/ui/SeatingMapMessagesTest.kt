package bridarex.ui

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The seat map page's messages, read and written by the seating web view's model with the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
class SeatingMapMessagesTest {
    @After
    fun stop() {
        stopKoin()
    }

    private fun SeatingWebViewViewModel.last() = eventsLiveData.value!!.peekContent()

    // A seat picked on the map comes in as an added seat; the map is started with the booking's
    // state, and asked to release seats by their references.
    @Test
    fun seatsComeInFromTheMapAndCommandsGoOut() {
        val model = SeatingWebViewViewModel()
        model.handleMessage("""{"type":"seat-added","payload":{"sessionId":"1001","seatReference":"A-7","seatLabel":"Row A, 7","validSelection":true}}""")
        assertEquals(SeatingWebViewEvent.AddedSeat(SeatingPlanSessionIdPayload("1001", "A-7", "Row A, 7", true)), model.last())

        model.initialize(mapOf("seats" to listOf("A-7")), "")
        assertEquals("""{"type":"initialize","payload":{"state":{"seats":["A-7"]}}}""", (model.last() as SeatingWebViewEvent.SendMessage).json)

        model.releaseSeats(listOf("A-7"))
        assertEquals(
            """{"type":"release-seats-by-reference","payload":{"seatReferences":["A-7"]}}""",
            (model.last() as SeatingWebViewEvent.SendMessage).json
        )
    }

    // A message of a type the app does not know is passed over; one it cannot read fails the map.
    @Test
    fun unknownMessagesAreSkippedAndBrokenOnesFail() {
        val model = SeatingWebViewViewModel()
        model.handleMessage("""{"type":"seat-hovered","payload":{"seat":"A-7"}}""")
        assertEquals(null, model.eventsLiveData.value)
        model.handleMessage("""{"type":"seat-added","payload":{"sessionId":"1001"}}""")
        assertTrue(model.last() is SeatingWebViewEvent.FailedEvent)
    }
}
