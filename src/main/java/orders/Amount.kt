package orders

/** An amount of money of an order, in the order's currency. */
data class Amount(val value: Double)
