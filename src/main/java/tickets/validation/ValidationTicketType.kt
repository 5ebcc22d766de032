/*
 * Serializable kinds of validation request; the only case wraps one ticket.
 */
package tickets.validation

import com.jalverex.fever.data.model.ticket.Ticket
import java.io.Serializable

sealed class ValidationTicketType : Serializable {
    data class Single(var ticket: Ticket) : ValidationTicketType()
}
