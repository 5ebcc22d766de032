/*
 * Declares the purchase flow calls that create a cart, attend a session, prepare a booking,
 * discard a cart and book a cart. The four booking methods share one path template and the same
 * fixed headers. They differ only in the default GatewayType written into the path and the body
 * DTO for that gateway. Every call suspends, so callers run it inside a coroutine. None returns
 * Response, so a non-2xx reply surfaces as an exception.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.purchase_flow.bodies.AttendBody
import com.jalverex.fever.data.model.purchase_flow.bodies.PrepareBookBody
import com.jalverex.fever.data.model.purchase_flow.responses.AttendSessionResponse
import com.jalverex.fever.data.model.purchase_flow.responses.CartResponse
import com.jalverex.fever.data.model.purchase_flow.responses.PrepareBookResponse
import com.jalverex.fever.data.model.shop.CartBody
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.BraintreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST

import payment.GatewayType

interface PurchaseFlowApi {

    @POST("api/4.2/cart/")
    suspend fun createCart(
        @Body userCartBody: CartBody,
    ): CartResponse

    @POST("api/4.1/sessions/{session_id}/attend/")
    suspend fun attendSession(
        @Path("session_id") sessionId: String,
        @Body attendBody: AttendBody,
    ): AttendSessionResponse

    @POST("api/4.2/book/prepare/")
    suspend fun prepareBook(
        @Body prepareBookBody: PrepareBookBody,
    ): PrepareBookResponse

    /**
     * There is no return value: Retrofit discards the response body, but a failed status still
     * throws.
     */
    @POST("api/4.2/cart/{cart_id}/discard/")
    suspend fun cancelShoppingCart(
        @Path("cart_id") cartId: String,
    )

    @POST("api/4.2/cart/{cart_id}/book/{payment_gateway}/")
    @Headers(
        "v: 5.111.0",
        "READ_TIMEOUT:60000",
    )
    /**
     * The paymentGateway default comes before bookingBody, so callers pass bookingBody by name to
     * keep BRAINTREE; a null gatewayVersion leaves that header out.
     */
    suspend fun bookBraintree(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion :String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway:GatewayType = GatewayType.BRAINTREE,
        @Body bookingBody: BraintreeBookBodyDTO
    ): BookResponseDTO

    @POST("api/4.2/cart/{cart_id}/book/{payment_gateway}/")
    @Headers(
        "v: 5.111.0",
        "READ_TIMEOUT:60000",
    )
    /**
     * This uses the same endpoint as bookBraintree; an explicit paymentGateway argument replaces
     * PROCESS_OUT in the path while the body stays a ProcessOut DTO.
     */
    suspend fun bookProcessOut(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.PROCESS_OUT,
        @Body bookingBody: ProcessOutBookBodyDTO,
    ): BookResponseDTO

    @POST("api/4.2/cart/{cart_id}/book/{payment_gateway}/")
    @Headers(
        "v: 5.111.0",
        "READ_TIMEOUT:60000",
    )
    suspend fun bookStripe(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion : String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType= GatewayType.STRIPE,
        @Body bookingBody: StripeBookBodyDTO,
    ): BookResponseDTO

    @POST("api/4.2/cart/{cart_id}/book/{payment_gateway}/")
    @Headers(
        "v: 5.111.0",
        "READ_TIMEOUT:60000",
    )
    /**
     * Unlike the paid gateways, bookFree sends no X-Payment-Gateway-Account-Version header.
     */
    suspend fun bookFree(
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType= GatewayType.FREE,
        @Body bookingBody: FreeBookBodyDTO
    ): BookResponseDTO
}
