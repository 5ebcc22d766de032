package com.jalverex.fever.data.login.data.api

import auth.AuthType
import com.jalverex.fever.data.login.data.model.body.LoginRequestBody
import com.jalverex.fever.data.login.data.model.body.RequestOtpBody
import com.jalverex.fever.data.login.data.model.response.LoginResponse
import http.Body
import http.Headers
import http.PathParam
import http.Post
import otp.EmailOtpBody

interface LoginApi {

    /**
     * Marks these calls as made before any token exists, so no authorization is attached.
     */
    @Headers("AuthorizedRequest: False")
    @Post("api/4.2/login/{login_type}/otp/")
    suspend fun requestEmailOtp(
        @PathParam("login_type") loginType: String = AuthType.EMAIL_OTP.value,
        @Body requestOtpBody: EmailOtpBody,
    )

    /**
     * Shares the OTP path with email, and only the default login type and body differ.
     */
    @Headers("AuthorizedRequest: False")
    @Post("api/4.2/login/{login_type}/otp/")
    suspend fun requestPhoneOtp(
        @PathParam("login_type") loginType: String = AuthType.PHONE.value,
        @Body requestOtpBody: RequestOtpBody.Phone,
    )

    /**
     * Login type fills the path, so one endpoint serves every login method.
     */
    @Headers("AuthorizedRequest: False")
    @Post("api/4.2/login/{login_type}/")
    suspend fun login(
        @PathParam("login_type") loginType: String,
        @Body loginBody: LoginRequestBody,
    ): LoginResponse
}
