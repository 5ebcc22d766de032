/*
 * Restricts the MercadoPago wallet on the ProcessOut gateway to countries listed by six batch
 * toggles. isAllowed passes every other method or gateway. Otherwise isEnabledForCountry checks
 * each batch's countries variable first and only then whether that batch is enabled, allowing the
 * method when one batch meets both. The default experiment manager comes from the global Koin
 * context, which must be started before construction.
 */
package checkout.eligibility

import app.control.Toggle
import app.control.Variable
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import config.ConfigResponse
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

/**
 * Gate for MercadoPago Wallet via ProcessOut checkout.
 * Checks planCountry against the country allow-list of each MercadoPago wallet batch feature.
 */
class ProcessOutWalletGate(
    private val experimentManager: ExperimentManager = GlobalContext.get().get(),
) : PaymentMethodGate {

    /**
     * Each batch object passes its feature name as title and keeps the default enabled flag, so
     * all six report isActive as true.
     */
    sealed class WalletBatchKey(
        private val featureName: String,
        private val enabled: Boolean = true,
    ) : Toggle() {
        data object MercadoPagoWalletBatch1 : WalletBatchKey("CHKT_ANDROID_MERCADO_PAGO_WALLET_BATCH_1")
        data object MercadoPagoWalletBatch2 : WalletBatchKey("CHKT_ANDROID_MERCADO_PAGO_WALLET_BATCH_2")
        data object MercadoPagoWalletBatch3 : WalletBatchKey("CHKT_ANDROID_MERCADO_PAGO_WALLET_BATCH_3")
        data object MercadoPagoWalletBatch4 : WalletBatchKey("CHKT_ANDROID_MERCADO_PAGO_WALLET_BATCH_4")
        data object MercadoPagoWalletBatch5 : WalletBatchKey("CHKT_ANDROID_MERCADO_PAGO_WALLET_BATCH_5")
        data object MercadoPagoWalletBatch6 : WalletBatchKey("CHKT_ANDROID_MERCADO_PAGO_WALLET_BATCH_6")

        override val title: String = featureName
        override val isActive: Boolean = enabled

        class CountriesParams : Variable() {
            override val title: String = "countries"
            override fun isVisible() = Variable.ValueType.JSON
        }
    }

    /**
     * Only batches in this list are consulted, in this order; any stops at the first batch that
     * lists the country and is enabled.
     */
    private val features = listOf(
        WalletBatchKey.MercadoPagoWalletBatch1,
        WalletBatchKey.MercadoPagoWalletBatch2,
        WalletBatchKey.MercadoPagoWalletBatch3,
        WalletBatchKey.MercadoPagoWalletBatch4,
        WalletBatchKey.MercadoPagoWalletBatch5,
        WalletBatchKey.MercadoPagoWalletBatch6,
    )

    private fun getCountriesForFeature(featureKey: WalletBatchKey): List<String> {
        val countriesParams = WalletBatchKey.CountriesParams()
        // Only a ConfigResponse yields countries, and each entry is lowercased. Null params, a
        // missing countries key or any other response type give an empty list.
        return when (val config = experimentManager.getFeatureVariable(featureKey, countriesParams)) {
            is ConfigResponse -> (config.params?.getOrDefault(countriesParams.title, emptyList<String>()) as List<String>?)
                ?.map { it.lowercase() }
                ?: emptyList()
            else -> emptyList()
        }
    }

    /**
     * Matching ignores case: plan country "BR" matches a listed "br".
     */
    private fun isCountryEnabled(planCountry: String, featureKey: WalletBatchKey): Boolean =
        getCountriesForFeature(featureKey).contains(planCountry.lowercase())

    override fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String,
    ): Boolean {
        if (paymentMethodType != PaymentMethod2.MercadoPagoWallet || gateway !is PaymentGateway.ProcessOut) return true
        return isEnabledForCountry(planCountry)
    }

    /** Returns true if any enabled wallet batch feature lists this country. */
    fun isEnabledForCountry(planCountry: String): Boolean = features.any { featureKey ->
        isCountryEnabled(planCountry, featureKey) && experimentManager.isFeatureEnabled(featureKey)
    }
}
