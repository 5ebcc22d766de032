/*
 * Declares the Retrofit endpoints for Jalvenex checkout: requesting a payment token for a cart,
 * attaching a payment method, and booking a cart. Each call is a suspend POST with a JSON body
 * that returns a parsed DTO, and an HTTP error surfaces as an exception thrown from the call.
 * Every gateway path segment defaults to JALVENEX. Every call sends the gateway account version
 * header, which Retrofit leaves out when its value is null.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.api

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.AttachCardResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexBookBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexPaymentTokenDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodBody
import payment.GatewayType
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface JalvenexApi {

    /**
     * Booking is the only call that carries the fixed READ_TIMEOUT header with value 60000, and
     * the only one that also sends the app version in header v.
     */
    @Headers("READ_TIMEOUT:60000")
    @POST("api/4.2/cart/{cart_id}/book/{payment_gateway}/")
    suspend fun book(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Header("v") versionName: String,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.JALVENEX,
        @Body bookingBody: JalvenexBookBodyDTO,
    ): BookResponseDTO

    @POST("api/4.3/payment/payment-gateways/{payment_gateway_id}/payment-methods/{payment_method_id}/attach/")
    suspend fun attachCard(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("payment_gateway_id") paymentGatewayId: GatewayType = GatewayType.JALVENEX,
        @Path("payment_method_id") paymentMethodId: String,
        @Body body: AttachPaymentMethodBody
    ): AttachCardResponseDTO

    /**
     * The reply holds a transaction id and a session token for this cart, and the booking body has
     * a transaction_id field with the same name.
     */
    @POST("api/4.2/payment/cart/{cart_id}/payment-token/{payment_gateway}/")
    suspend fun getPaymentToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.JALVENEX,
        @Body body: JalvenexCreatePaymentIntentBodyDTO
    ): JalvenexPaymentTokenDTO

}
