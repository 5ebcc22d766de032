// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the entry point that makes a PaymentsClient for an environment.
package com.google.android.gms.wallet

import android.content.Context

object Wallet {

    class WalletOptions private constructor(val environment: Int) {

        class Builder {
            private var environment: Int = WalletConstants.ENVIRONMENT_TEST

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }

    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient =
        PaymentsClient(context, options.environment)
}
