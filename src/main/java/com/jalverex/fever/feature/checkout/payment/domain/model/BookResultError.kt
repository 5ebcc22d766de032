package com.jalverex.fever.feature.checkout.payment.domain.model

/**
 * Why booking the purchase failed.
 */
sealed class BookResultError(message: String? = null) : Exception(message) {

    /** The payment was cancelled. */
    data object Cancelled : BookResultError()

    /** What was booked is no longer available. */
    data object NotAvailable : BookResultError()

    /** The booking took too long. */
    data object Timeout : BookResultError()

    /** Any other failure, with the message to show, if there is one. */
    data class Generic(val displayError: String? = null) : BookResultError(displayError)
}
