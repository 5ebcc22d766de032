/*
 * Checks the properties that a loaded-carousel event sends. They include values from the tracking
 * info, the feed tracker id, and each plan's position as an ordered plan_id and index map.
 */
package carousel.tracking

import app.search3.ParameterMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CarouselPlansEventTest {

    @Test
    fun `loaded event sends the page and plan positions over the tracking info, and leaves out what is missing`() {
        val event = CarouselPlansEvent.CarouselPlansLoadedEvent(
            recommendationTrackerId = "tracker",
            trackingInfo = ParameterMap(mapOf("page" to 9, "carousel_name" to "top", "empty" to null)),
            planPositionList = listOf(CarouselPlansEvent.CarouselPlansLoadedEvent.PlanPosition(42L, 0)),
        )
        val properties = event.superProperties

        assertEquals("carousel_plans_loaded", event.eventName)
        // The tracking info holds page 9, yet 1 is sent, so the event's own page value takes
        // precedence.
        assertEquals(1, properties["page"])
        assertEquals("top", properties["carousel_name"])
        assertEquals("tracker", properties["feed_tracker_id"])
        val position = (properties["plan_id_list"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("plan_id", "index"), position.keys.toList())
        assertEquals(42L, position["plan_id"])
        assertEquals(0, position["index"])
        // No feed source or recommender experiments were given, so neither key appears at all.
        assertFalse(properties.containsKey("feed_source"))
        assertFalse(properties.containsKey("feed_recommender_experiments"))
    }
}
