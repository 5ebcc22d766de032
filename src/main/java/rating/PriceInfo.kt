/*
 * Serializable price description; by default a FREE price with empty currency, no amount and
 * hidden.
 */
package rating

import java.io.Serializable

data class PriceInfo(
    val type: PriceType = PriceType.FREE,
    val currency: String = "",
    val amount: Float? = null,
    val hidePrice: Boolean? = true
) : Serializable {

    enum class PriceType {
        FROM,
        SINGLE,
        FREE
    }
}
