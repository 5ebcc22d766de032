/*
 * Declares the Retrofit endpoints the checkout uses to reach payment gateways: listing and
 * attaching saved payment methods, updating the gateway customer, fetching a per-cart client token
 * for each gateway, confirming a PayU payment and preparing a payment method. Every call is a
 * suspend function, so it must run inside a coroutine, and the gateway is picked by a path
 * segment. The five client-token calls share one URL template and differ only in default gateway,
 * body type and response type.
 */
package com.jalverex.fever.feature.checkout.payment.data.api

import com.jalverex.fever.data.purchaseflow.data.model.ApiUserDetailsDTO
import com.jalverex.fever.data.purchaseflow.data.model.PreparePaymentMethodResponseDTO
import com.jalverex.fever.feature.checkout.braintree.data.model.BraintreeClientTokenDTO
import com.jalverex.fever.feature.checkout.braintree.data.model.BraintreeCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.braintree.data.model.PreparePaymentMethodBodyDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodBody
import com.jalverex.fever.feature.checkout.payment.data.model.AttachPaymentMethodResponse
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUClientTokenDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUConfirmPaymentBodyDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUConfirmPurchaseResponseDTO
import com.jalverex.fever.feature.checkout.payu.data.model.PayUCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.phonepe.data.model.PhonePeClientTokenResponseDTO
import com.jalverex.fever.feature.checkout.phonepe.data.model.PhonePeCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.processout.data.model.ProcessOutClientTokenDTO
import com.jalverex.fever.feature.checkout.processout.data.model.ProcessOutCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.stripe.data.model.StripeCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import payment.GatewayType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApiV2 {
    /**
     * Both the gateway and the payment method id go into the path, and the body carries the rest
     * of the attach request. The reply is converted straight into AttachPaymentMethodResponse.
     */
    @POST("api/4.3/payment/payment-gateways/{payment_gateway_id}/payment-methods/{payment_method_id}/attach/")
    suspend fun attachPaymentMethod(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("payment_gateway_id") paymentGatewayId: GatewayType,
        @Path("payment_method_id") paymentMethodId: String,
        @Body body: AttachPaymentMethodBody
    ): AttachPaymentMethodResponse

    /**
     * The currency filter is sent as a query parameter, so currency "EUR" gives
     * .../payment-methods/?currency=EUR. The reply is converted into a list, and an empty list
     * means no methods came back.
     */
    @GET("api/4.3/payment/payment-gateways/{payment_gateway}/payment-methods/")
    suspend fun getPaymentMethods(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("payment_gateway") gateway: GatewayType,
        @Query("currency") currency: String
    ): List<PaymentMethodDTO>

    /**
     * Returns Response<Unit> rather than a body, so a non-2xx reply does not throw and the caller
     * must check isSuccessful itself. Like preparePaymentMethod, it sends no account version
     * header.
     */
    @POST("api/4.3/payment/payment-gateways/{payment_gateway}/update-customer/")
    suspend fun updateCustomer(
        @Path("payment_gateway") gateway: GatewayType,
        @Body body: ApiUserDetailsDTO,
    ): Response<Unit>

    //region Payment Gateway Tokens (Client Tokens)
    @POST("api/4.2/payment/cart/{cart_id}/payment-token/{payment_gateway}/")
    suspend fun getBraintreeClientToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.BRAINTREE,
        @Body body: BraintreeCreatePaymentIntentBodyDTO
    ): BraintreeClientTokenDTO

    /**
     * Uses the same route as getBraintreeClientToken. Only the default gateway segment, the Stripe
     * body and the StripePaymentToken response differ. A caller that overrides paymentGateway
     * still has the reply converted as StripePaymentToken.
     */
    @POST("api/4.2/payment/cart/{cart_id}/payment-token/{payment_gateway}/")
    suspend fun getStripeClientToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.STRIPE,
        @Body body: StripeCreatePaymentIntentBodyDTO
    ): StripePaymentToken

    /**
     * As with the other token calls, the PROCESS_OUT segment is sent unless the caller passes
     * another GatewayType.
     */
    @POST("api/4.2/payment/cart/{cart_id}/payment-token/{payment_gateway}/")
    suspend fun getProcessOutClientToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.PROCESS_OUT,
        @Body body: ProcessOutCreatePaymentIntentBodyDTO
    ): ProcessOutClientTokenDTO

    /**
     * The PAY_U default here matches the one in confirmPayUPayment, so a token fetch and its
     * confirmation name the same gateway when both keep their defaults.
     */
    @POST("api/4.2/payment/cart/{cart_id}/payment-token/{payment_gateway}/")
    suspend fun getPayUClientToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.PAY_U,
        @Body body: PayUCreatePaymentIntentBodyDTO
    ): PayUClientTokenDTO

    /**
     * The last token call; it defaults to PHONEPE and converts the reply into
     * PhonePeClientTokenResponseDTO.
     */
    @POST("api/4.2/payment/cart/{cart_id}/payment-token/{payment_gateway}/")
    suspend fun getPhonePeClientToken(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.PHONEPE,
        @Body body: PhonePeCreatePaymentIntentBodyDTO,
    ): PhonePeClientTokenResponseDTO
    //endregion

    //region Payment Confirmation
    @POST("api/4.2/payment/cart/{cart_id}/confirm-payment/{payment_gateway}/")
    suspend fun confirmPayUPayment(
        @Header("X-Payment-Gateway-Account-Version") gatewayVersion: String?,
        @Path("cart_id") cartId: String,
        @Path("payment_gateway") paymentGateway: GatewayType = GatewayType.PAY_U,
        @Body body: PayUConfirmPaymentBodyDTO
    ): PayUConfirmPurchaseResponseDTO
    //endregion

    @POST("api/4.2/payment/payment-gateways/{payment_gateway}/payment-methods/{payment_method_id}/prepare/")
    suspend fun preparePaymentMethod(
        @Path("payment_gateway") gateway: String,
        @Path("payment_method_id") paymentMethodId: String,
        @Body body: PreparePaymentMethodBodyDTO,
    ): PreparePaymentMethodResponseDTO
}
