/*
 * Base exception for a failed API call, carrying an optional cause, a parsed backend error and a
 * response code; getUserError falls back to the caller's default when there is no user error, and
 * equality and hashing cover all three values.
 */
package com.jalverex.network.exceptions

/**
 * Open class which represents an exception when making an API call
 */
open class RestException @JvmOverloads constructor(
    cause: Throwable?,
    private val feverError: FeverError? = null,
    val responseCode: Int? = null
) : Exception(cause) {

    val error: FeverError?
        get() = feverError

    fun getUserError(defaultValueIfNoMessageAvailable: String? = null): String? =
        feverError?.userError ?: defaultValueIfNoMessageAvailable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass never equals a base instance and
        // equals stays symmetric.
        if (other?.javaClass != this.javaClass) return false

        other as RestException

        if (cause != other.cause) {
            return false
        }
        if (feverError != other.feverError) {
            return false
        }
        if (responseCode != other.responseCode) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, with null counted as 0, so equal
        // exceptions hash alike.
        var result = cause?.hashCode() ?: 0
        result = 31 * result + (feverError?.hashCode() ?: 0)
        result = 31 * result + (responseCode ?: 0)
        return result
    }
}
