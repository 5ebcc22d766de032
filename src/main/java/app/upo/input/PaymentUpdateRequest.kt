/*
 * Card input with index, expiry, cvv and mutable parsed errors, all Serializable; toString labels
 * the data UPOCardInput.
 */
package app.upo.input

import java.io.Serializable

data class PaymentUpdateRequest(val index: Int, val expiry: String?, val cvv: String, var parsedInfo: ParsedInfo? = null) :
    Serializable {
    data class ParsedInfo(
        var errors: Array<Int?>? = null
    ) : Serializable

    /**
     * Unlike ParsedInfo, this class does not implement Serializable.
     */
    data class InitialParsedInfo(val cvvLength: Int)

    override fun toString(): String =
        "UPOCardInput(index=$index, expiry=$expiry, cvv=$cvv, parsedInfo=$parsedInfo)"
}
