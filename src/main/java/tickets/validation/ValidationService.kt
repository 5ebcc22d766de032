/*
 * Suspending validator, generic over the kind of ticket being validated.
 */
package tickets.validation

import app.network.result.Result

interface ValidationService<T : ValidationTicketType> {
    suspend fun validate(validationType: T): Result<ValidationResponse>
}
