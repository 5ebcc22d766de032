/*
 * Serializable cart totals, with surcharges split per transaction and per ticket, plus a
 * strikethrough total.
 */
package app.booking.model

import java.io.Serializable

data class TotalPriceInfo(
    val total: Double,
    val totalSurchargePerTransaction: Double,
    val totalSurchargePerTransactionText: String?,
    val totalSurchagePerTicket: Double,
    val totalSurcharge: Double,
    val totalStrikethroughPrice: Double
) : Serializable
