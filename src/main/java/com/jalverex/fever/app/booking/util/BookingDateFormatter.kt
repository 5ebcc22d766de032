package com.jalverex.fever.app.booking.util

/** The log lines of the selected seating screen, with the plan they are about. */
object BookingDateFormatter {
    fun formatLogMessage(planId: String) = "Seating plan screen opened for plan $planId"

    fun formatErrorMessage(planId: String) = "Seating plan screen closed: plan $planId has no seating plan url"
}
