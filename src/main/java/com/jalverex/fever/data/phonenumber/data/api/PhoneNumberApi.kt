/*
 * Retrofit endpoints for one user's phone number: fetch the stored number, register a number,
 * request an OTP and verify it, each addressed by the user id in the path.
 */
package com.jalverex.fever.data.phonenumber.data.api

import com.jalverex.fever.data.phonenumber.data.model.body.RegisterPhoneNumberBody
import com.jalverex.fever.data.phonenumber.data.model.body.VerifyPhoneNumberOtpBody
import com.jalverex.fever.data.phonenumber.data.model.dto.PhoneNumberDto
import com.jalverex.network.exceptions.WrappedNetworkResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneNumberApi {
    @GET("api/4.3/users/{user_id}/phone/")
    suspend fun getNumber(
        @Path("user_id") userId: String,
    ): WrappedNetworkResponse<PhoneNumberDto>

    /**
     * Returns the raw Response, so a non-2xx status does not throw; callers must check
     * isSuccessful, and the body stays unparsed. The same holds for verifyOtp and requestOtp.
     */
    @POST("api/4.3/users/{user_id}/register-phone/")
    suspend fun registerNumber(
        @Path("user_id") userId: String,
        @Body body: RegisterPhoneNumberBody
    ): Response<ResponseBody>

    @POST("api/4.3/users/{user_id}/verify-phone-otp/")
    suspend fun verifyOtp(
        @Path("user_id") userId: String,
        @Body body: VerifyPhoneNumberOtpBody
    ): Response<ResponseBody>

    /**
     * No request body is sent; the path alone identifies the request.
     */
    @POST("api/4.3/users/{user_id}/request-phone-otp/")
    suspend fun requestOtp(
        @Path("user_id") userId: String
    ): Response<ResponseBody>
}
