/*
 * Defines two kinds of seating entry: a seat with a mutable amount and last flag, and a priced
 * session.
 */
package bridarex.model

import app.support.formatCurrency

sealed class SeatingEntry {
    data class Seat(
        val reference: String,
        val label: String,
        var amount: Int,
        var isLast: Boolean = false,
    ) : SeatingEntry()

    data class Session(
        val title: String,
        var price: Double,
        val currency: String?,
        val locale: String?,
    ) : SeatingEntry() {
        /**
         * It is recomputed on every read from the current price, with a locale and currency that
         * may be null.
         */
        val formattedPrice
            get() = price.formatCurrency(locale, currency)
    }
}
