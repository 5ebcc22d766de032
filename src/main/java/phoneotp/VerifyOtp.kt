/*
 * A suspending call that takes an OTP string and returns a Result with no payload.
 */
package phoneotp

import app.network.result.Result

interface VerifyOtp {
    suspend operator fun invoke(otp: String): Result<Unit>
}
