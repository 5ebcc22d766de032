/*
 * Contract for a user's phone number: registering it, reading it as a stream of results, and
 * requesting and checking a one-time code.
 */
package phone.verification

import app.network.result.Result
import app.phone.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface PhoneVerificationRepository {

    suspend fun updatePhoneNumber(userId: String, number: String): Result<Unit>

    suspend fun getNumber(userId: String, updateFromService: Boolean = false): Flow<Result<PhoneNumber>>

    suspend fun verifyOtp(userId: String, otp: String): Result<Unit>

    suspend fun requestOtp(userId: String): Result<Unit>
}
