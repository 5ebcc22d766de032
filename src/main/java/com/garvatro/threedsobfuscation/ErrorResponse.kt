/*
 * Mutable Gson model of an error response body holding a request id, an error type and error
 * codes, with hand-written value equality, hashing and string form.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    /**
     * All three fields default to null, so any key missing from the JSON stays null.
     */
    @SerializedName("request_id")
    var requestId: String? = null

    @SerializedName("error_type")
    var errorType: String? = null

    @SerializedName("error_codes")
    var errorCodes: List<String>? = null

    /**
     * Two null fields count as equal; errorCodes uses List equality, so the order of the codes
     * matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false

        if (requestId != other.requestId) return false
        if (errorType != other.errorType) return false
        if (errorCodes != other.errorCodes) return false

        return true
    }

    /**
     * Null fields contribute 0, so an all-null response hashes to 0; because the fields are var,
     * an instance must not be changed while it sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = requestId?.hashCode() ?: 0
        result = 31 * result + (errorType?.hashCode() ?: 0)
        result = 31 * result + (errorCodes?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels here are plain literals, and null fields print as null.
     */
    override fun toString(): String =
        "ErrorResponse(requestId=" + requestId + ", errorType=" + errorType + ", errorCodes=" + errorCodes + ")"
}
