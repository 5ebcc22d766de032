/*
 * Holds one card entry as typed in, with optional parsed validation data; both classes implement
 * java.io.Serializable.
 */
package app.payment.input

import app.threeds.CardSelectionCallbacks
import java.io.Serializable

/**
 * Every field has a default, so DallaNor() is an empty entry; only index is read-only.
 */
data class DallaNor(
    val index: Int? = null,
    var number: String = "",
    var expiry: String = "",
    var cvv: String = "",
    var cardHolderName: String = "",
    var shouldSaveCard: Boolean = false,
    var parsedInfo: ParsedInfo? = null,
) : Serializable {
    /**
     * Data-class equality compares the errors array by reference, not by content.
     */
    data class ParsedInfo(
        var errors: Array<CardSelectionCallbacks>? = null,
        var icon: Int? = null,
        var cvvLength: Int? = null,
    ) : Serializable
}
