/*
 * Exposes the mapper's toAvailablePaymentMethods as a suspending function from
 * AvailablePaymentMethodsInfoDTO to AvailablePaymentMethodsInfo, so the mapper can be passed
 * wherever such a function is needed, adding no logic.
 */
package payment.checkout

import app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper
import app.payment.tokenization.AvailablePaymentMethodsInfo
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO

internal class MapPaymentMethodsFunction(
    private val receiver: AvailablePaymentMethodsInfoDomainMapper,
) : suspend (AvailablePaymentMethodsInfoDTO) -> AvailablePaymentMethodsInfo {
    override suspend operator fun invoke(dto: AvailablePaymentMethodsInfoDTO): AvailablePaymentMethodsInfo =
        receiver.toAvailablePaymentMethods(dto)
}
