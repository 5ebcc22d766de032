/*
 * Builds the property maps for transaction-list events, keyed by PropertyName values. Each public
 * function only forwards its arguments to a private builder.
 */
package app.wallet

import analytics.PropertyName

object TransactionParams {

    fun loadTransactionListParams(walletId: String, action: String, isEmpty: Boolean) = buildLoadTransactionListParams(walletId, action, isEmpty)
    fun tapRetryParams(walletId: String) = buildRetryParams(walletId)
    fun transactionsParams(walletId: String) = buildTransactionsParams(walletId)


    /**
     * Typed Any because the Boolean empty flag sits next to the String values. The other builders
     * hold only strings.
     */
    private fun buildLoadTransactionListParams(walletId: String, action: String, isEmpty: Boolean) = mapOf<String, Any>(
        PropertyName.WALLET_ID.propertyName to walletId,
        PropertyName.ACTION.propertyName to action,
        PropertyName.IS_EMPTY.propertyName to isEmpty,
    )

    /**
     * Same content as buildTransactionsParams, so the retry and tap events differ only by name.
     */
    private fun buildRetryParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

    private fun buildTransactionsParams(walletId: String) = mapOf<String, String>(
        PropertyName.WALLET_ID.propertyName to walletId,
    )

}
