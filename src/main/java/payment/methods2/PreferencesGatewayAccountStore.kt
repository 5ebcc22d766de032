/*
 * Persists gateway accounts in a preference store. Each gateway type and payment method pair maps
 * to one string key.
 */
package payment.methods2

import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO
import payment.GatewayType
import payment.PaymentMethodType
import prefs.storage.PrefsStore

/**
 * Stores gateway accounts in local preferences.
 * Keys are built from the gateway and the payment method.
 */
class PreferencesGatewayAccountStore(
    private val preferences: PrefsStore
) : GatewayAccountDataSource {

    /**
     * The key joins the gateway type's string form and the method's value with a hyphen, so each
     * pair gets one key.
     */
    private fun buildKey(
        gatewayType: GatewayType,
        paymentMethodType: PaymentMethodType
    ): String = "$gatewayType-${paymentMethodType.value}"

    /**
     * Passes null as the default, so a pair that was never saved returns null.
     */
    override fun getAccount(
        gatewayType: GatewayType,
        paymentMethodType: PaymentMethodType
    ): PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO? = preferences.get(
        buildKey(gatewayType, paymentMethodType),
        null,
        PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO::class.java
    )

    override fun saveAccount(
        gatewayType: GatewayType,
        paymentMethodType: PaymentMethodType,
        account: PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
    ) {
        // Saving again for the same pair replaces the earlier account under that key.
        preferences.put(
            buildKey(gatewayType, paymentMethodType),
            account,
            PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO::class.java
        )
    }
}
