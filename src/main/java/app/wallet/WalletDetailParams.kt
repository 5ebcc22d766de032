/*
 * Turns wallet-detail event arguments into property maps keyed by PropertyName, with each public
 * function forwarding to a private builder. Every map holds the wallet id. Only fetch, view and
 * top-up add a second entry.
 */
package app.wallet

import analytics.PropertyName

object WalletDetailParams {
    /**
     * For example, walletId w1 and action a give WALLET_ID to w1 and ACTION to a.
     */
    fun fetchWalletDetailParams(walletId: String, action: String) = buildFetchWalletDetailParams(walletId, action)
    fun walletDetailViewParams(walletId: String, source: String) = buildWalletDetailViewParams(walletId, source)
    fun refreshWalletDetailParams(walletId: String) = buildRefreshWalletDetailParams(walletId)
    fun topUpParams(walletId: String, source: String) = buildTopUpParams(walletId, source)
    fun expandCodeParams(walletId: String) = buildExpandCodeParams(walletId)
    fun faqParams(walletId: String) = buildFaqParams(walletId)


    private fun buildFetchWalletDetailParams(walletId: String, action: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
        PropertyName.ACTION.propertyName to action,
    )

    /**
     * View and top-up build identical maps, both sending source under EVENT_SOURCE.
     */
    private fun buildWalletDetailViewParams(walletId: String, source: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
        PropertyName.EVENT_SOURCE.propertyName to source,
    )

    /**
     * The refresh, expand-code and FAQ maps hold only the wallet id, so those events differ only
     * by name.
     */
    private fun buildRefreshWalletDetailParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

    private fun buildTopUpParams(walletId: String, source: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
        PropertyName.EVENT_SOURCE.propertyName to source,
    )

    private fun buildExpandCodeParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

    private fun buildFaqParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

}
