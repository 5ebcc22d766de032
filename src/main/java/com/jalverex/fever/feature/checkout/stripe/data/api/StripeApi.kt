/*
 * Declares one form-encoded Retrofit call that confirms an existing payment intent as a Pix
 * payment and returns the parsed intent.
 */
package com.jalverex.fever.feature.checkout.stripe.data.api

import com.jalverex.fever.feature.checkout.stripe.data.model.PaymentIntentWrapper

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface StripeApi {

    @FormUrlEncoded
    @POST("https://api.stripe.com/v1/payment_intents/{payment_intent_id}/confirm")
    suspend fun confirmPixPaymentIntent(
        @Path("payment_intent_id") paymentIntentId: String,
        @Header("Authorization") auth: String,
        @Field("client_secret") clientSecret: String,
        @Field("use_stripe_sdk") useStripeSdk: Boolean = true,
        @Field("payment_method_data[type]") pixType: String = "pix"
    ): PaymentIntentWrapper
}
