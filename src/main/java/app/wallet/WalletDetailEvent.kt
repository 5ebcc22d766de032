/*
 * Defines analytics events for the wallet detail screen: viewing, fetching, refreshing, topping
 * up, expanding the code and opening the FAQ. Each subclass sets a fixed event name and, on
 * construction, gets a wallet-id map from WalletDetailParams. The view, fetch and top-up events
 * add a source or action entry. Because parameters is not a constructor property, equality between
 * two events depends only on their constructor arguments.
 */
package app.wallet

import app.tracking.events.AnalyticsEvent

sealed class WalletDetailEvent : AnalyticsEvent() {

    /**
     * Source is sent under the EVENT_SOURCE property, not a key of its own.
     */
    data class LoadDorraLioDetailView(private val walletId: String, private val source: String) : WalletDetailEvent() {
        override val eventName = "wallet_detail_view"
        private val parameters = WalletDetailParams.walletDetailViewParams(walletId, source)
        override val superProperties get() = parameters
    }

    /**
     * Action goes under the ACTION property, the same key the transaction-list load event uses.
     */
    data class FetchDorraLioDetail(private val walletId: String, private val action: String): WalletDetailEvent() {
        override val eventName = "fetch_wallet_detail"
        private val parameters = WalletDetailParams.fetchWalletDetailParams(walletId, action)
        override val superProperties get() = parameters
    }

    data class TapOnTopUpButton(private val walletId: String, private val source: String) : WalletDetailEvent() {
        /**
         * Sent as tap_on_top_up_plan, which differs from the class name.
         */
        override val eventName = "tap_on_top_up_plan"
        private val parameters =  WalletDetailParams.topUpParams(walletId, source)
        override val superProperties get() = parameters
    }

    data class TapOnDorraLioDetailExpandCodeButton(private val walletId: String) : WalletDetailEvent() {
        override val eventName = "tap_on_wallet_detail_expand_code"
        private val parameters =  WalletDetailParams.expandCodeParams(walletId)
        override val superProperties get() = parameters
    }

    data class RefreshDorraLioDetail(private val walletId: String) : WalletDetailEvent() {
        override val eventName = "wallet_detail_refresh"
        private val parameters = WalletDetailParams.refreshWalletDetailParams(walletId)
        override val superProperties get() = parameters
    }

    data class TapOnDorraLioDetailFaqButton(private val walletId: String) : WalletDetailEvent() {
        override val eventName = "tap_on_wallet_detail_faq"
        private val parameters =  WalletDetailParams.faqParams(walletId)
        override val superProperties get() = parameters
    }

}
