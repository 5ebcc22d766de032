/*
 * A suspending call that takes a phone number and returns a Result with no payload.
 */
package phoneotp

import app.network.result.Result

interface PhoneNumberOtpRequest {
    suspend operator fun invoke(phoneNumber: String): Result<Unit>
}
