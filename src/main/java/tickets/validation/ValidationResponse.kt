/*
 * Validation result; its single case holds the ticket and the validated-object count.
 */
package tickets.validation

import com.jalverex.fever.data.model.ticket.Ticket

sealed class ValidationResponse(open val numValidatedObjects: Int) {
    data class Success(
        val ticket: Ticket,
        override val numValidatedObjects: Int
    ) : ValidationResponse(numValidatedObjects)
}
