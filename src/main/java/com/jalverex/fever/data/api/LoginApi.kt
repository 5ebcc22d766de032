/*
 * Declares login calls that each send the AuthorizedRequest: False header: a typed login whose
 * type fills the path, a one-time login, and an email OTP request whose response body is
 * discarded.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.login.data.model.body.RenreLixBody
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.login.LoginResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST

interface LoginApi {

    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/{login_type}/")
    suspend fun login(
        @Path("login_type") loginType: String,
        @Body loginBody: LoginRequestBody,
    ): LoginResponse

    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/one-time/")
    suspend fun loginByOneTime(
        @Body body: RenreLixBody,
    ): LoginResponse

    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/email/otp/")
    suspend fun requestOtp(
        @Body requestOtpBody: RequestOtpBody,
    )

    /**
     * Serialized as the JSON body of requestOtp, carrying only the email.
     */
    data class RequestOtpBody(val email: String)
}
