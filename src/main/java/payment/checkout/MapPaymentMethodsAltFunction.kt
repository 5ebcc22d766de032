/*
 * Wraps AvailablePaymentMethodsInfoDomainMapper as a suspending function value, so code expecting
 * a DTO-to-domain function can take it; each call just delegates to toAvailablePaymentMethods with
 * the given DTO.
 */
package payment.checkout

import app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper
import app.payment.tokenization.AvailablePaymentMethodsInfo
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO

internal class MapPaymentMethodsAltFunction(
    private val receiver: AvailablePaymentMethodsInfoDomainMapper,
) : suspend (AvailablePaymentMethodsInfoDTO) -> AvailablePaymentMethodsInfo {
    override suspend operator fun invoke(dto: AvailablePaymentMethodsInfoDTO): AvailablePaymentMethodsInfo =
        receiver.toAvailablePaymentMethods(dto)
}
