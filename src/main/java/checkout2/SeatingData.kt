package checkout2

import java.io.Serializable

/**
 * Seats picked on the seating plan and the token that holds them while the order is paid.
 */
data class SeatingData(val seats: List<String>, val holdToken: String?) : Serializable
