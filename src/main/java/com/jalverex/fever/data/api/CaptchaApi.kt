/*
 * Declares a form-encoded Retrofit call that submits a captcha response token for verification;
 * its absolute URL replaces the configured base URL.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.captcha.CaptchaResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CaptchaApi {
    @FormUrlEncoded
    @POST("https://www.google.com/recaptcha/api/siteverify")
    suspend fun verifyCaptcha(
        @Field("secret") secretKey: String = "YOUR_RECAPTCHA_SECRET_KEY",
        @Field("response") responseToken: String
    ): CaptchaResponse
}
