/*
 * Declares payment calls that delete stored methods, cancel a gateway token and confirm a cart
 * payment, and that read installment plans, available methods and the booking result.
 * Gateway-scoped calls take a GatewayType converted into a path segment and an optional
 * account-version header, which Retrofit leaves out when null.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import com.jalverex.fever.payment.data.model.CancelPaymentTokenBody
import com.jalverex.fever.payment.data.model.ConfirmPaymentBody
import com.jalverex.fever.payment.data.model.InstallmentPlanResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

import payment.GatewayType
import payments.PaymentEvent
import payments.PaymentState

import retrofit2.Response

interface PaymentApi {

    @POST("api/4.1/payment/payment-methods/delete/")
    suspend fun deletePaymentMethods(): PaymentState

    @POST("api/4.3/payment/payment-gateways/{payment_gateway}/payment-tokens/{payment_token}/cancel/")
    suspend fun cancelPaymentToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion : String?,
        @Path("payment_gateway") paymentGateway: GatewayType,
        @Path("payment_token") paymentToken: String,
        @Body body: CancelPaymentTokenBody
    ): PaymentEvent

    /**
     * Returns Response<Unit> so the caller reads the status code instead of catching an
     * HttpException; since paymentGateway has a default but comes before cartId, callers must name
     * cartId and body to keep PROCESS_OUT.
     */
    @POST("api/4.2/payment/cart/{cart_id}/confirm-payment/{payment_gateway}/")
    suspend fun confirmPayment(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion : String?,
        @Path("payment_gateway") paymentGateway: GatewayType= GatewayType.PROCESS_OUT,
        @Path("cart_id") cartId: String,
        @Body body: ConfirmPaymentBody,
    ): Response<Unit>

    /**
     * Decodes a JSON array into a list with one entry per installment plan.
     */
    @GET("api/4.3/payment/carts/{cart_id}/installment-plans/")
    suspend fun getInstallmentPlans(
        @Path("cart_id") cartId: String,
    ): List<InstallmentPlanResponse>


    @GET("api/4.3/payment/payment-gateways-per-method/")
    suspend fun getAvailablePaymentMethodsInfo(
        @Query("cart_id") cartId: String,
    ): AvailablePaymentMethodsInfoDTO?

    @GET("api/4.2/cart/{cart_id}/book-result/")
    suspend fun getBookResult(
        @Path("cart_id")
        cartId: String,
    ): BookResponseDTO?
}
