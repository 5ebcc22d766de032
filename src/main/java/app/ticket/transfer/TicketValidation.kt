/*
 * Validates a given number of a single ticket through TicketApi. On success, the ticket returned
 * by the server replaces the one held by the validation type.
 */
package app.ticket.transfer

import component.AppComponent
import app.network.result.Result
import app.remote.api.TicketApi
import tickets.validation.ValidationResponse
import tickets.validation.ValidationService
import tickets.validation.ValidationTicketType

class TicketValidation(
    private val userTicketsRepository: TicketApi = AppComponent
        .get()
        .provideUserTicketsRepository()
): ValidationService<ValidationTicketType.Single> {
    override suspend fun validate(
        validationType: ValidationTicketType.Single
    ): Result<ValidationResponse> {
        val ticketValidation = validationType.ticket
        return when (val response = userTicketsRepository.validateTickets(
            ticketValidation.id,
            ticketValidation.numTicketsToValidate
        )) {
            is Result.Success -> {
                // This mutates the caller's object, so the caller sees the updated ticket.
                // ticketValidation still points to the ticket that was sent, so the count comes
                // from the request. For example, if 2 tickets were requested, the response reports
                // 2.
                validationType.ticket = response.unwrap()
                Result.Success(
                    ValidationResponse.Success(validationType.ticket, ticketValidation.numTicketsToValidate)
                )
            }
            is Result.Error -> Result.Error(response.errorMessage, response.exception)
        }
    }
}
