/*
 * Declares storage of one gateway account for each pair of gateway type and payment method.
 */
package payment.methods2

import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import payment.GatewayType
import payment.PaymentMethodType

interface GatewayAccountDataSource {
    /**
     * Returns null when no account is stored for the pair.
     */
    fun getAccount(
        gatewayType: GatewayType,
        paymentMethodType: PaymentMethodType
    ): PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO?

    fun saveAccount(
        gatewayType: GatewayType,
        paymentMethodType: PaymentMethodType,
        account: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
    )
}
