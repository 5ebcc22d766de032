/*
 * Verifies the given OTP for the id of a successful CityRepository.fetchCityList result by calling
 * PhoneVerificationRepository.verifyOtp.
 */
package phoneotp

import app.network.result.Result
import app.network.result.castError
import city2.CityRepository
import phone.verification.PhoneVerificationRepository

class VerifyOtpImpl(
    private val userRepository: CityRepository,
    private val phoneNumberRepository: PhoneVerificationRepository,
) : VerifyOtp {
    override suspend operator fun invoke(otp: String): Result<Unit> {
        // On a fetch error verifyOtp is not called, and the error's message and exception come
        // back in a new Error.
        when (val result = userRepository.fetchCityList()) {
            is Result.Success -> {
                val data = result.unwrap()
                return phoneNumberRepository.verifyOtp(data.id, otp)
            }

            is Result.Error -> return Result.Error(result.errorMessage, result.exception)
        }
    }
}
