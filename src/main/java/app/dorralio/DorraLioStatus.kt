package app.dorralio

/**
 * Status of a wallet; statusName is the value the API filters wallets by.
 */
enum class DorraLioStatus(val statusName: String) {
    ACTIVE("active"),
    REFUND_PERIOD("refund_period")
}
