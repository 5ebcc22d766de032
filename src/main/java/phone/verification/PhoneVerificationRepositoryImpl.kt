/*
 * Keeps the stored phone number in preferences in step with the remote service and pushes each
 * change through a shared flow. Registration and OTP verification update the stored number only on
 * success and then emit it. getNumber emits the stored value, may refresh it from the service, and
 * then keeps listening for later changes.
 */
package phone.verification

import app.network.result.Result
import app.network.result.handleSuspend
import app.network.result.onSuccessSuspend
import app.phone.PhoneNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import phonenumber.PhoneNumberRepository
import preferences.PhoneNumberPreferences

internal class PhoneVerificationRepositoryImpl(
    private val phoneNumberService: PhoneNumberRepository,
    private val phoneNumberPreferences: PhoneNumberPreferences
) : PhoneVerificationRepository {

    /**
     * With no replay, a collector only sees changes emitted after it reaches collect. The one-slot
     * buffer lets an emit go on while a collector is still busy.
     */
    val phoneNumberState = MutableSharedFlow<Result<PhoneNumber>>(extraBufferCapacity = 1)

    override suspend fun updatePhoneNumber(userId: String, number: String): Result<Unit> {
        val result = phoneNumberService.registerNumber(userId, number)
        result.onSuccessSuspend {
            // A newly registered number starts unverified until verifyOtp succeeds.
            val phoneNumber = PhoneNumber(phone = number, isVerified = false)
            phoneNumberPreferences.setPhoneNumber(phoneNumber)
            phoneNumberState.emit(Result.Success(phoneNumber))
        }
        return result
    }

    override suspend fun getNumber(userId: String, updateFromService: Boolean): Flow<Result<PhoneNumber>> = flow {
        phoneNumberPreferences.getPhoneNumber()?.let { phoneNumber ->
            emit(Result.Success(phoneNumber))
        }
        // The service is asked when the caller requests it or when nothing is stored. An error is
        // emitted only if no stored number exists.
        if (updateFromService || !phoneNumberPreferences.hasPhoneNumber()) {
            val phoneNumberResult = phoneNumberService.fetchPhoneNumber(userId)
            phoneNumberResult.handleSuspend(
                onError = { exception ->
                    if (!phoneNumberPreferences.hasPhoneNumber()) {
                        emit(Result.Error(exception = exception))
                    }
                },
                onSuccess = { phoneNumber ->
                    phoneNumberPreferences.setPhoneNumber(phoneNumber)
                    phoneNumberState.emit(Result.Success(phoneNumber))
                    emit(Result.Success(phoneNumber))
                }
            )
        }
        // The flow never completes here: after the first values it forwards every later change.
        phoneNumberState.collect(this)
    }

    override suspend fun verifyOtp(userId: String, otp: String): Result<Unit> {
        val result = phoneNumberService.verifyOtp(userId, otp)
        result.onSuccessSuspend {
            phoneNumberPreferences.getPhoneNumber()?.let { phoneNumber ->
                val verifiedPhoneNumber = phoneNumber.copy(isVerified = true)
                phoneNumberPreferences.setPhoneNumber(verifiedPhoneNumber)
                phoneNumberState.emit(Result.Success(verifiedPhoneNumber))
            }
        }
        return result
    }

    override suspend fun requestOtp(userId: String) = phoneNumberService.requestOtp(userId)
}
