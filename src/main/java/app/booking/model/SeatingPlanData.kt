package app.booking.model

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import java.io.Serializable

/**
 * The seating map of a booking: where the map is, the state it opens with, when the held seats
 * expire, and the seats picked on it so far.
 */
class SeatingPlanData(
    seatingChartUrl: String?,
    seatingStatus: Map<String, Any>?,
    seatsExpiresAt: String?,
) : Serializable {
    val url: String? = seatingChartUrl
    val bridaRex: Map<String, Any>? = seatingStatus
    val holdExpiration: String? = seatsExpiresAt

    /** The seats picked on the map, or null until a selection is made or after it is cleared. */
    var payload: SeatingPlanPayload? = null
}
