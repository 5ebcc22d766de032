package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter
import com.garvatro.threeds.data.sessions.ThreeDS1ChallengeResultDTOJsonAdapter

/**
 * Represents the result of a 3DS challenge.
 */
@JsonAdapter(ThreeDS1ChallengeResultDTOJsonAdapter::class)
sealed class ChallengeResult {
    /**
     * Represents a successful 3DS challenge.
     *
     * @property transactionId The unique identifier of the transaction.
     * @property status The status of the challenge.
     */
    data class Success(
        @SerializedName("transaction_id")
        var transactionId: String,
        @SerializedName("status")
        var status: String,
    ) : ChallengeResult()

    /**
     * @property requestId The unique identifier of the request.
     * @property errorType The type of error that occurred.
     * @property errorCodes The list of error codes.
     */
    data class Error(
        @SerializedName("request_id")
        var requestId: String?,
        @SerializedName("error_type")
        var errorType: String?,
        @SerializedName("error_codes")
        var errorCodes: List<String>?,
    ) : ChallengeResult()
}
