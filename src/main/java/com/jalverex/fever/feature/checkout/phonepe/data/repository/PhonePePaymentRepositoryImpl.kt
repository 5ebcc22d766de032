/*
 * Turns a cart id and an optional captcha token into the PhonePe page where the user pays that
 * cart. It makes one call to the payment API inside apiCall, so the caller gets a Result rather
 * than the raw response.
 */
package com.jalverex.fever.feature.checkout.phonepe.data.repository

import app.network.result.Result
import app.network.service.BaseService
import app.payment.mapper.toPaymentMethodTypeDto
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.phonepe.data.model.PhonePeCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PaymentResult
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod
import com.jalverex.fever.feature.checkout.phonepe.domain.repository.PaymentRepository
import payment.GatewayType
import payment.methods2.GatewayAccountDataSource

/**
 * Asks the server for a cart's PhonePe payment with the PhonePe checkout account's version, as the
 * other gateways' repositories send theirs.
 */
internal class PhonePePaymentRepositoryImpl(
    private val paymentApi: PaymentApiV2,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
) : BaseService(), PaymentRepository {

    override suspend fun createPaymentToken(
        paymentMethod: PhonePePaymentMethod.CardPaymentOption,
        cartId: String,
        captchaToken: String?,
    ): Result<PaymentResult> = apiCall {
        // The method type is fixed to PhonePe checkout, so the account lookup and the request body
        // both name the same method.
        val methodType = PaymentMethodType.PhonepeCheckout
        // When no PhonePe account is stored for that method, the gateway version sent is null.
        val response = paymentApi.getPhonePeClientToken(
            gatewayVersion = gatewayAccountDataSource.getAccount(GatewayType.PHONEPE, methodType.toPaymentMethodTypeDto())?.version,
            cartId = cartId,
            body = PhonePeCreatePaymentIntentBodyDTO(paymentMethodType = methodType.id, captchaToken = captchaToken),
        )
        // Only the redirect URL is kept from the response.
        PaymentResult(redirectUrl = response.redirectUrl)
    }
}
