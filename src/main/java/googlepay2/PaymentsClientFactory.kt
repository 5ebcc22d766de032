/*
 * Creates a Google Pay PaymentsClient for the given Context. Each call builds new wallet options,
 * fixed to the production environment.
 */
package googlepay2

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

object PaymentsClientFactory {

    /**
     * Creates a PaymentsClient for the production environment
     */
    fun createPaymentsClient(context: Context): PaymentsClient {

        // Callers cannot choose the environment here; it is always production.
        val walletOptions = Wallet
            .WalletOptions
            .Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()


        return Wallet.getPaymentsClient(context, walletOptions)
    }


}
