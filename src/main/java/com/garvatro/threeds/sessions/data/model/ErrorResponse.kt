/*
 * Gson model of an API error body: a request id, an error type and a list of error codes. All
 * three are nullable, and their setters are private, so values arrive only through
 * deserialization; equals, hashCode and toString treat null as an ordinary value.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.google.gson.annotations.SerializedName

/**
 * Error response
 */
class ErrorResponse {
    /**
     * Request identifier.
     */
    @SerializedName("request_id")
    var requestId: String? = null
        private set

    /**
     * Error type.
     */
    @SerializedName("error_type")
    var errorType: String? = null
        private set

    /**
     * Specific error codes
     */
    @SerializedName("error_codes")
    var errorCodes: List<String>? = null
        /**
         * Null means the key was absent, which differs from an empty list; equality compares the
         * lists element by element in order, so the same codes in a different order make two
         * responses unequal.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false

        if (requestId != other.requestId) return false
        if (errorType != other.errorType) return false
        if (errorCodes != other.errorCodes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a response with all three fields null hashes to
        // 31*(31*0+0)+0 = 0.
        var result = requestId?.hashCode() ?: 0
        result = 31 * result + (errorType?.hashCode() ?: 0)
        result = 31 * result + (errorCodes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${Application.DF("")}$requestId${Application.DF("")}$errorType${Application.DF("")}$errorCodes)"
    }
}
