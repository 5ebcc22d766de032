/*
 * Serializable model of one ticket code; its fields are private, so other code reads them only
 * through toString.
 */
package app.order.ui

import java.io.Serializable

data class TicketCodeUI(
    private val codeId: Long,
    private val imageUrl: String,
    private val code: String
) : Serializable {
    override fun toString(): String {
        return "OrderTicketCodeUI(codeId=$codeId, imageUrl=$imageUrl, code=$code)"
    }
}
