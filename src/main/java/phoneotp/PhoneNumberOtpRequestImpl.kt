/*
 * Updates the phone number for the id of a successful CityRepository.fetchCityList result, so that
 * fetch must succeed before PhoneVerificationRepository is called.
 */
package phoneotp

import app.network.result.Result
import app.network.result.castError
import city2.CityRepository
import phone.verification.PhoneVerificationRepository

class PhoneNumberOtpRequestImpl(
    private val userRepository: CityRepository,
    private val phoneNumberRepository: PhoneVerificationRepository,
) : PhoneNumberOtpRequest {
    override suspend operator fun invoke(phoneNumber: String): Result<Unit> {
        // A fetch error is rebuilt with the same message and exception, and a success returns the
        // update's own Result.
        when (val result = userRepository.fetchCityList()) {
            is Result.Success -> {
                val userId = result.unwrap().id
                return phoneNumberRepository.updatePhoneNumber(userId, phoneNumber)
            }

            is Result.Error -> return Result.Error(result.errorMessage, result.exception)
        }
    }
}
