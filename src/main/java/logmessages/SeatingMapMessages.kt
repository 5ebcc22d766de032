package logmessages

/** What the seat map logs when it opens for a plan. */
fun seatingMapOpenedMessage(planId: Long) = "Seating map opened for plan $planId"

/** What the seat map logs when the booking names no seating pool to load. */
fun seatingPoolMissingMessage(planId: Long) = "Seating map of plan $planId has no seating pool"
