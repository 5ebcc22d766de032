/*
 * Pairs a list of named tax amounts with a total tax base.
 */
package app.booking.model

import java.io.Serializable

data class TaxDetail(
    val items: List<TaxItem>,
    val taxBaseTotal: Double
) : Serializable
