/*
 * Lists the transaction states: customer input, pending capture and captured.
 */
package payment.alternative

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TransactionStatus {
    CUSTOMER_INPUT,

    PENDING_CAPTURE,

    CAPTURED
}
