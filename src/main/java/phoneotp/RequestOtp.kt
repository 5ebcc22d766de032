/*
 * A suspending call with no arguments that returns a Result with no payload.
 */
package phoneotp

import app.network.result.Result

interface RequestOtp {
    suspend operator fun invoke(): Result<Unit>
}
