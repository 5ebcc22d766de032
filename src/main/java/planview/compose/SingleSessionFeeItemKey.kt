package planview.compose

/**
 * Tags used for UI testing to identify and locate specific fee elements of a single session fee item.
 */
sealed class SingleSessionFeeItemKey(
    val tag: String,
) {

    /**
     * Fee charged per transaction.
     */
    data object FeePerTransaction : SingleSessionFeeItemKey("SingleSessionFeeItem_FeePerTransaction")

    /**
     * Fee charged per ticket.
     */
    data object FeePerTicket : SingleSessionFeeItemKey("SingleSessionFeeItem_FeePerTicket")
}
