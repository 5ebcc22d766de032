/*
 * Builds the property maps for the banner events. Both builders return one wallet-id entry, so the
 * load and tap maps are equal.
 */
package app.wallet

import analytics.PropertyName

object WalletBannerParams {

    fun loadBannerParams(walletId: String) = buildLoadBannerParams(walletId)
    fun tapBannerParams(walletId: String) = buildTapBannerParams(walletId)


    private fun buildLoadBannerParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

    private fun buildTapBannerParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

}
