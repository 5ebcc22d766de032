/*
 * Pairs a price amount with its currency string as a serializable value.
 */
package checkout.pricing

import java.io.Serializable

data class BasePrice(
    val amount: Double,
    val currency: String,
) : Serializable
