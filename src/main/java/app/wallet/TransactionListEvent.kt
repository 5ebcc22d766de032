/*
 * Defines the analytics events for the transaction list. Each subclass sets a fixed event name and
 * builds its parameter map from TransactionParams once, at construction. That same map is returned
 * on every read of superProperties.
 */
package app.wallet

import app.tracking.events.AnalyticsEvent

sealed class TransactionListEvent : AnalyticsEvent() {

    data class LoadTransactionList (
        private val walletId: String,
        private val action: String,
        private val isEmpty: Boolean = false
    ): TransactionListEvent() {
        override val eventName = "load_transaction_list"
        private val parameters = TransactionParams.loadTransactionListParams(walletId, action, isEmpty)
        override val superProperties get() = parameters
    }

    data class TapOnDorraLioDetailTransactions(private val walletId: String): TransactionListEvent() {
        /**
         * The name sent to analytics is the wallet-detail transactions tap, not the class name.
         */
        override val eventName = "tap_on_wallet_detail_transactions"
        private val parameters =  TransactionParams.transactionsParams(walletId)
        override val superProperties get() = parameters
    }

    data class TapOnTransactionsErrorRetry(private val walletId: String): TransactionListEvent() {
        override val eventName = "tap_on_transactions_error_retry"
        private val parameters =  TransactionParams.tapRetryParams(walletId)
        override val superProperties get() = parameters
    }

}
