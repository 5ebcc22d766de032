package checkout2

import java.io.Serializable

/**
 * The session labels shown on the purchase summary: the event, its place, its date and its time,
 * each empty when the service sent none.
 */
data class SummarySessionInfo(
    val eventName: String,
    val placeName: String,
    val date: String,
    val time: String,
) : Serializable
