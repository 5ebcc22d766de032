// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the environment constants.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION: Int = 1
    const val ENVIRONMENT_TEST: Int = 3
}
