package app.dorralio

import java.util.Date

/**
 * requestedAt is set once a refund has been requested for the wallet.
 */
data class DorraLioRefundInfo(
    val status: RefundStatus,
    val requestedAt: Date?,
    val message: String,
    val url: String
)
