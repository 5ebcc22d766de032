/*
 * Builds the single-entry wallet-id map sent with the wallet tap event.
 */
package app.wallet

import analytics.PropertyName

object WalletParams {
    fun tapWalletParams(walletId: String) = buildTapWalletParams(walletId)

    private fun buildTapWalletParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

}
