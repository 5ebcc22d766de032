package app.checkout.jalvenex2

import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import payment.GatewayType
import payment.methods2.GatewayAccountDataSource
import app.payment.mapper.toPaymentMethodTypeDto
import app.network.result.Result
import app.network.result.mapSuspend
import nuveimapper.toDomain
import payment2.MerchantInfo
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod
import nuveiremote.JalvenexRemoteDataSource
import checkout2.PaymentMethod2 as PaymentMethod
import paymentrepository.PaymentRepository

class JalvenexPaymentRepository(
    private val remoteDataSource: JalvenexRemoteDataSource,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
) : PaymentRepository {

    override suspend fun fetchPaymentMethods(
        currency: String,
        paymentMethodType: PaymentMethod,
    ): Result<List<JalvenexPaymentMethod>> =
        remoteDataSource.fetchPaymentMethods(findAccountId(paymentMethodType), currency)
            .mapSuspend { it.toDomain() }

    /**
     * Succeeds only when the account's publishableKey and its metadata's merchantSiteId are both
     * non-null and non-empty, with the key used as the merchant id. A missing account, a missing
     * value or an empty value all give the same NoSuchFieldException failure.
     */
    override fun getCredentials(paymentMethodType: PaymentMethod): kotlin.Result<MerchantInfo> {
        val gatewayAccount = findGatewayAccount(paymentMethodType)
        return gatewayAccount?.publishableKey
            ?.takeIf { it.isNotEmpty() }
            ?.let { merchantId ->
                gatewayAccount.metadata?.merchantSiteId
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { merchantSiteId -> kotlin.Result.success(MerchantInfo(merchantId, merchantSiteId)) }
                    ?: kotlin.Result.failure(NoSuchFieldException("MerchantId or MerchantSiteId are null"))
            } ?: kotlin.Result.failure(NoSuchFieldException("MerchantId or MerchantSiteId are null"))
    }

    /**
     * A null account id is passed through unchanged when no Jalvenex account matches the payment
     * method.
     */
    override suspend fun bookCart(
        cartId: String,
        paymentMethodType: PaymentMethod,
        transactionId: String,
        externalTransactionId: String,
    ): Result<BookResponseDTO> =
        remoteDataSource.bookCart(
            accountId = findAccountId(paymentMethodType),
            cartId = cartId,
            paymentMethodType = paymentMethodType,
            transactionId = transactionId,
            externalTransactionId = externalTransactionId
        )

    override suspend fun createPaymentIntent(
        paymentMethodType: PaymentMethod,
        cartId: String,
        captchaToken: String?,
    ): Result<JalvenexPaymentIntent> =
        remoteDataSource.createPaymentIntent(
            findAccountId(paymentMethodType),
            cartId,
            paymentMethodType,
            captchaToken
        )
            .mapSuspend { it.toDomain() }

    /**
     * Always resolves the Card account, since no payment method type is passed in.
     */
    override suspend fun attachCard(
        cartId: String,
        paymentMethodId: String,
        captchaToken: String?,
    ): Result<JalvenexPaymentMethod.Card> =
        remoteDataSource.attachCard(
            cartId = cartId,
            paymentMethodId = paymentMethodId,
            accountId = findAccountId(PaymentMethod.Card),
            captchaToken = captchaToken,
        ).mapSuspend { it.toDomain() }

    /**
     * Always restricted to the JALVENEX gateway; returns null when no account exists for that payment
     * method type.
     */
    private fun findGatewayAccount(
        paymentMethodType: PaymentMethod,
    ): PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO? =
        gatewayAccountDataSource.getAccount(
            gatewayType = GatewayType.JALVENEX,
            paymentMethodType = paymentMethodType.toPaymentMethodTypeDto()
        )

    /**
     * The matched account's version field serves as the account id, giving null when no account
     * exists for the type.
     */
    private fun findAccountId(paymentMethodType: PaymentMethod): String? =
        findGatewayAccount(paymentMethodType)?.version

}
