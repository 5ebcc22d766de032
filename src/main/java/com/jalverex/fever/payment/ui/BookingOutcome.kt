/*
 * A booking attempt ends in success with a BookResult, a sold-out session, or user cancellation.
 */
package com.jalverex.fever.payment.ui

import checkout2.BookResult

sealed class BookingOutcome {
    data class BookSuccess(val bookResult: BookResult) : BookingOutcome()
    data class SoldOut(val sessionId: Long) : BookingOutcome()
    data object UserCancel : BookingOutcome()
}
