/*
 * Pairs one tax's name with its amount as a serializable value.
 */
package app.booking.model

import java.io.Serializable

data class TaxItem(
    val taxName: String,
    val taxAmount: Double
) : Serializable
