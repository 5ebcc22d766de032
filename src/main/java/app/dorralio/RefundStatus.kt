package app.dorralio

/**
 * Refund state of a wallet: a refund can be requested only while it is ACTIVE.
 */
enum class RefundStatus {
    PRE_REFUND,
    ACTIVE,
    EXPIRED
}
