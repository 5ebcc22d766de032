/*
 * Serves checkout payment data by combining a per-cart cache, a remote source and a
 * gateway-account store. Method lists come from the cache when it has one for the cart, otherwise
 * from the remote source. The plan path then drops descriptors without a gateway before the
 * feature checks run, since those checks read the first gateway, and maps the result to a
 * kotlin.Result of the domain model. Gateway accounts saved from fetched descriptors are read back
 * later to supply the gatewayVersion for token and installment calls. The remaining operations
 * forward to the remote source, some of them mapped on success.
 */
package payment.checkout

import app.network.result.Result
import app.network.result.foldSuspend
import app.network.result.getOrNull
import app.network.result.mapSuspend
import app.network.result.onSuccess
import app.network.result.success
import payment.methods2.GatewayAccountDataSource
import app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper
import app.payment.mapper.toGatewayId
import app.payment.mapper.toPaymentGateway
import app.payment.mapper.toPaymentMethodType
import app.payment.mapper.toPaymentMethodTypeDto
import app.payment.repository.PaymentRepository
import payment.methods2.CheckoutPricingRepository as PaymentLocalDataSource
import payment.methods2.PurchaseRouter as PaymentRemoteDataSource
import app.payment.tokenization.AvailablePaymentMethodsInfo
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import checkout.eligibility.PaymentMethodGate
import checkout2.BookResult
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import logging.Logger

class PaymentMethodsRepository(
    internal val paymentLocalDataSource: PaymentLocalDataSource,
    private val paymentRemoteDataSource: PaymentRemoteDataSource,
    private val availablePaymentMethodsInfoDomainMapper: AvailablePaymentMethodsInfoDomainMapper,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
    internal val paymentMethodFeatureCheckers: List<PaymentMethodGate>,
    internal val logger: Logger
) : PaymentRepository {

    /**
     * Runs PaymentDescriptorsUpdater over the DTO through mapSuspend; in this class it is only
     * called on the plan path, after both filters.
     */
    private suspend fun transformAvailableInfo(
        result: Result<AvailablePaymentMethodsInfoDTO>
    ) = result.mapSuspend(PaymentDescriptorsUpdater())

    private fun getCachedAvailablePaymentMethodsInfo(
        cartId: String
    ): Result.Success<AvailablePaymentMethodsInfoDTO>? {
        // Wraps a cached DTO as a success. When the cache holds nothing for the cart the result is
        // null, so callers fall back to the remote fetch through the elvis operator.
        return paymentLocalDataSource.getCachedInfo(cartId)
            ?.success()
    }

    // Keeps only the methods that every feature checker allows for the plan's country.
    private suspend fun filterPaymentMethodsByFeatures(
        result: Result<AvailablePaymentMethodsInfoDTO>,
        planCountry: String
    ): Result<AvailablePaymentMethodsInfoDTO> =
        result.mapSuspend { dto ->
            val allowedDescriptors = dto.descriptors
                .filter { descriptor ->
                    paymentMethodFeatureCheckers.all { checker ->
                        val paymentMethodType = descriptor.type.toPaymentMethodType()
                        // first() throws on an empty list, so this relies on
                        // removeMethodsWithoutGateway having run beforehand. Only the first
                        // gateway is checked: a method with gateways [A, B] is judged on A alone.
                        // With no checkers at all, all() returns true and every descriptor is
                        // kept.
                        val paymentGateway = descriptor.gateways.first().toPaymentGateway()
                        checker.isAllowed(paymentMethodType, paymentGateway, planCountry)
                    }
                }
            // copy keeps every other DTO field and replaces only the descriptor list.
            dto.copy(descriptors = allowedDescriptors)
        }

    private suspend fun removeMethodsWithoutGateway(
        result: Result<AvailablePaymentMethodsInfoDTO>,
        countryCode: String
    ): Result<AvailablePaymentMethodsInfoDTO> =
        result.mapSuspend { dto ->
            dto.copy(
                descriptors = dto.descriptors.filter {
                    // Each dropped descriptor is logged once with the country. A list of three
                    // methods where one has no gateways gives one log line and two kept
                    // descriptors.
                    if (it.gateways.isEmpty()) {
                        logger.log("${it.type.value} is coming without Gateway in country: $countryCode")
                    }
                    it.gateways.isNotEmpty()
                }
            )
        }


    /**
     * This and mapToDomainSuspend both delegate to the mapper passed in, not the injected one, and
     * differ only in name.
     */
    internal suspend fun mapToDomain (
        mapper: AvailablePaymentMethodsInfoDomainMapper,
        dto: AvailablePaymentMethodsInfoDTO
    ): AvailablePaymentMethodsInfo = mapper.toAvailablePaymentMethods(dto)

    internal suspend fun mapToDomainSuspend(
        mapper: AvailablePaymentMethodsInfoDomainMapper,
        dto: AvailablePaymentMethodsInfoDTO
    ): AvailablePaymentMethodsInfo = mapper.toAvailablePaymentMethods(dto)

    /**
     * Looks up the stored account by the DTO forms of the gateway and method type and returns its
     * version. The result is null when no account was saved for that pair, and it then reaches the
     * remote call as a null gatewayVersion.
     */
    private fun resolveAccountId(
        paymentGatewayType: GatewayKind,
        paymentMethodType: PaymentMethod2,
    ): String? = gatewayAccountDataSource.getAccount(
        paymentGatewayType.toGatewayId(),
        paymentMethodType.toPaymentMethodTypeDto()
    )?.version

    // Stores the account of each gateway that comes with one.
    internal fun storeGatewayAccounts(result: Result<AvailablePaymentMethodsInfoDTO>) {
        // A failed result gives null here, so nothing is stored. Each gateway that carries an
        // account in extraData saves one entry keyed by its id and the descriptor type, so a
        // descriptor with two such gateways saves two entries.
        result.getOrNull()?.descriptors?.forEach { descriptor ->
            descriptor.gateways.forEach { gateway ->
                gateway.extraData?.account?.let { account ->
                    gatewayAccountDataSource.saveAccount(
                        gatewayType = gateway.id,
                        paymentMethodType = descriptor.type,
                        account = account
                    )
                }
            }
        }
    }

    /**
     * The order of steps matters: gateways are removed before feature filtering, and the cache
     * callback sees the filtered, transformed DTO. Unlike getAvailablePaymentMethodsInfo, a cached
     * result is filtered again on each call and also passes through onSuccess.
     */
    override suspend fun getAvailablePaymentMethodsInfoForPlan(
        cartId: String,
        planCountry: String,
    ): kotlin.Result<AvailablePaymentMethodsInfo> =
        (getCachedAvailablePaymentMethodsInfo(cartId)
            ?: paymentRemoteDataSource.getAvailablePaymentMethodsInfo(cartId))
            .let {
                removeMethodsWithoutGateway(it, planCountry)
            }
            .let {
                filterPaymentMethodsByFeatures(it, planCountry)
            }.let {
                transformAvailableInfo(it)
                    .onSuccess(CacheResultCallback(this, cartId))
                    .foldSuspend(MapPaymentMethodsAltFunction(availablePaymentMethodsInfoDomainMapper))
            }

    override suspend fun getPaymentResult(cartId: String): kotlin.Result<BookResult> {
        // Maps both outcomes into a kotlin.Result: successes go through MapBookResponseSuspend and
        // failures through RestExceptionMapper.
        return paymentRemoteDataSource.getBookResult(cartId).foldSuspend(
            successTransformation = MapBookResponseSuspend(),
            errorTransformation = RestExceptionMapper
        )
    }

    override suspend fun createPaymentToken(
        paymentGatewayType: GatewayKind,
        paymentMethodType: PaymentMethod2,
        paymentToken: String,
        currency: String
    ): Result<Unit> {
        // The account version comes from the locally stored gateway accounts, not from the remote
        // source.
        val accountId = resolveAccountId(paymentGatewayType, paymentMethodType)

        return paymentRemoteDataSource.cancelPaymentToken(
            gateway = paymentGatewayType,
            gatewayVersion = accountId,
            paymentToken = paymentToken,
            currency = currency
        ).mapSuspend(NoOpEventCollector())
    }

    override suspend fun createInstallmentPayment(
        cartId: String,
        paymentGatewayType: GatewayKind,
        paymentMethodType: PaymentMethod2,
        paymentIntentId: String,
        installmentPlan: InstallmentPlan,
        cardToken: String?
    ): Result<Unit> {
        val accountId = resolveAccountId(paymentGatewayType, paymentMethodType)

        // paymentIntentId is sent as paymentTokenId, and the remote result is returned without
        // mapping.
        return paymentRemoteDataSource.confirmPayment(
            cartId = cartId,
            gatewayVersion = accountId,
            paymentMethod = paymentMethodType,
            paymentTokenId = paymentIntentId,
            installmentPlan = installmentPlan,
            cardToken = cardToken
        )
    }

    /**
     * The success value is mapped through NoOpStateCollector to fit the Result<Unit> return type.
     */
    override suspend fun deletePaymentMethods(): Result<Unit> =
        paymentRemoteDataSource.deletePaymentMethods()
            .mapSuspend(NoOpStateCollector())

    // Only a freshly fetched result is stored; a cached one is mapped as it is.
    override suspend fun getAvailablePaymentMethodsInfo(
        cartId: String
    ): Result<AvailablePaymentMethodsInfo> {
        // This path skips both the gateway filter and the feature filter, so descriptors without
        // gateways stay in the list.
        val result = getCachedAvailablePaymentMethodsInfo(cartId)
            ?: paymentRemoteDataSource.getAvailablePaymentMethodsInfo(cartId)
                .onSuccess(StoreResultCallback(this, cartId))

        return result.mapSuspend(MapPaymentMethodsFunction(availablePaymentMethodsInfoDomainMapper))
    }

    override suspend fun getInstallmentPlans(cartId: String): Result<List<InstallmentPlan>> {
        return paymentRemoteDataSource.getInstallmentPlans(cartId)
    }

    /**
     * Returns the raw DTO, whereas getPaymentResult maps the same remote call to BookResult.
     */
    override suspend fun getBookResponse(cartId: String): Result<BookResponseDTO> {
        return paymentRemoteDataSource.getBookResult(cartId)
    }
}
