/*
 * A Serializable value holding a price with its currency and locale strings.
 */
package app.support

import java.io.Serializable

data class PriceToFormat(
    val price: Double,
    val currency: String,
    val locale: String
) : Serializable
