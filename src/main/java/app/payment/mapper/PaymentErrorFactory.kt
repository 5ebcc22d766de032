/*
 * Turns an optional RestException into a BookResultError by its error status code: 832 gives
 * Cancelled, 831 gives NotAvailable, and anything else gives Generic.
 */
package app.payment.mapper

import com.jalverex.fever.feature.checkout.payment.domain.model.BookResultError
import com.jalverex.network.exceptions.RestException

internal fun RestException?.toBookResultError(errorMessage: String?) = when (this?.error?.statusCode) {
    832 -> {
        BookResultError.Cancelled
    }
    831 -> {
        BookResultError.NotAvailable
    }
    else -> {
        // A given errorMessage wins. Otherwise the exception's user error is used, which is null
        // when the exception is null.
        BookResultError.Generic(errorMessage ?: this?.getUserError())
    }
}
