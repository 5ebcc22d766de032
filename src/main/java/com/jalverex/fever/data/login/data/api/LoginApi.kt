/*
 * Retrofit interface for the login flow: request a one-time code by email or phone, then post
 * credentials for a given login type to receive a LoginResponse. Both OTP calls share one path
 * template and differ only in their default login_type and body type.
 */
package com.jalverex.fever.data.login.data.api

import auth.AuthType
import com.jalverex.fever.data.login.data.model.body.LoginRequestBody
import com.jalverex.fever.data.login.data.model.body.RequestOtpBody
import com.jalverex.fever.data.login.data.model.response.LoginResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import otp.EmailOtpBody

interface LoginApi {

    /**
     * Every call here sends the AuthorizedRequest: False header; the login_type default comes from
     * AuthType.EMAIL_OTP.
     */
    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/{login_type}/otp/")
    suspend fun requestEmailOtp(
        @Path("login_type") loginType: String = AuthType.EMAIL_OTP.value,
        @Body requestOtpBody: EmailOtpBody,
    )

    /**
     * login_type defaults to AuthType.PHONE's value, and the body is the nested Phone class.
     */
    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/{login_type}/otp/")
    suspend fun requestPhoneOtp(
        @Path("login_type") loginType: String = AuthType.PHONE.value,
        @Body requestOtpBody: RequestOtpBody.Phone,
    )

    /**
     * Has no default login type, so callers must pass one that matches the body.
     */
    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/{login_type}/")
    suspend fun login(
        @Path("login_type") loginType: String,
        @Body loginBody: LoginRequestBody,
    ): LoginResponse
}
