package com.jalverex.network.exceptions

/**
 * Exception for a Too Many Requests API response.
 */
class TooManyRequestsException(
    cause: Throwable,
    feverError: FeverError?,
    responseCode: Int
) : RestException(cause, feverError, responseCode)
