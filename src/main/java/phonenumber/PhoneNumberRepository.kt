/*
 * Wraps PhoneNumberApi calls keyed by user ID: fetching the stored number, registering one,
 * requesting an OTP and verifying it. Each call goes through a BaseService helper and yields a
 * Result, and only the fetch carries a payload.
 */
package phonenumber

import app.network.result.Result
import app.network.result.map
import app.network.service.BaseService
import app.phone.PhoneNumber
import app.phone2.toDomain
import com.jalverex.fever.data.phonenumber.data.api.PhoneNumberApi
import com.jalverex.fever.data.phonenumber.data.model.body.RegisterPhoneNumberBody
import com.jalverex.fever.data.phonenumber.data.model.body.VerifyPhoneNumberOtpBody
import com.jalverex.fever.data.phonenumber.data.model.dto.PhoneNumberDto

class PhoneNumberRepository(
    private val phoneNumberApi: PhoneNumberApi
) : BaseService() {

    suspend fun fetchPhoneNumber(userId: String): Result<PhoneNumber> =
        wrappedApiCall(PhoneNumberDto("", false)) {
            phoneNumberApi.getNumber(userId)
        }.map { it.toDomain() }

    suspend fun registerNumber(userId: String, phoneNumber: String): Result<Unit> = wrappedApiCallEmptyResponse {
        // The number string is sent as given in RegisterPhoneNumberBody, with no parsing or checks
        // here.
        phoneNumberApi.registerNumber(userId, RegisterPhoneNumberBody(phoneNumber))
    }

    suspend fun requestOtp(userId: String): Result<Unit> = wrappedApiCallEmptyResponse {
        phoneNumberApi.requestOtp(userId)
    }

    suspend fun verifyOtp(userId: String, otp: String): Result<Unit> = wrappedApiCallEmptyResponse {
        phoneNumberApi.verifyOtp(userId, VerifyPhoneNumberOtpBody(otp))
    }
}
