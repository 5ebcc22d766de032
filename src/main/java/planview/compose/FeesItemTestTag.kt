package planview.compose

/** Test tags of the two fee lines of [SingleSessionFeesItem]. */
sealed class FeesItemTestTag(val tag: String) {
    data object TicketFee : FeesItemTestTag("FeesItem_TicketFee")
    data object TransactionFee : FeesItemTestTag("FeesItem_TransactionFee")
}
