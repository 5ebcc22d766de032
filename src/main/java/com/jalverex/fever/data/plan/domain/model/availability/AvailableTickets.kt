/*
 * Holds one entry's ticket status, defaulting to NONE.
 */
package com.jalverex.fever.data.plan.domain.model.availability

data class AvailableTickets(
    val status: Status = Status.NONE,
    private val minTicketPrice: Float = 0F,
    private val isBestPrice: Boolean = false
) {
    enum class Status {NONE, LOW, SOLD_OUT}

    /**
     * False only for SOLD_OUT; NONE and LOW both count as available.
     */
    val isAvailable: Boolean
        get() = status != Status.SOLD_OUT
}
