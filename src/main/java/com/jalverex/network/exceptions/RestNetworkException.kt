/*
 * API failure that adds a parsed NetworkError to the base cause and response code and leaves the
 * backend error null; equality and hashing extend the base versions with that error.
 */
package com.jalverex.network.exceptions

/**
 * Exception for a failed API call, carrying the [NetworkError] of the response
 */
class RestNetworkException constructor(
    cause: Throwable,
    responseCode: Int,
    val networkError: NetworkError
) : RestException(cause, responseCode = responseCode) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base check already compares class, cause, backend error and response code.
        if (!super.equals(other)) return false

        other as RestNetworkException

        if (networkError != other.networkError) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + networkError.hashCode()
        return result
    }
}
