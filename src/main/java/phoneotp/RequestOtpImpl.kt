/*
 * Requests an OTP for the id of a successful CityRepository.fetchCityList result.
 */
package phoneotp

import app.network.result.Result
import app.network.result.castError
import city2.CityRepository
import phone.verification.PhoneVerificationRepository

class RequestOtpImpl(
    private val userRepository: CityRepository,
    private val phoneNumberRepository: PhoneVerificationRepository,
) : RequestOtp {
    override suspend operator fun invoke(): Result<Unit> {
        // If the fetch fails, its message and exception are copied into a new Error and no OTP
        // request is made.
        when (val result = userRepository.fetchCityList()) {
            is Result.Success -> {
                return phoneNumberRepository.requestOtp(result.unwrap().id)
            }

            is Result.Error -> return Result.Error(result.errorMessage, result.exception)
        }
    }
}
