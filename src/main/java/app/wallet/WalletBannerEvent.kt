/*
 * Defines the analytics events for showing and tapping the wallet banner. Each carries only the
 * wallet id, built through WalletBannerParams.
 */
package app.wallet

import app.tracking.events.AnalyticsEvent

sealed class WalletBannerEvent : AnalyticsEvent() {

    data class LoadDorraLioBanner(private val walletId: String): WalletBannerEvent() {
        override val eventName = "load_wallet_banner"
        /**
         * Built at construction, so every read of superProperties returns the same map.
         */
        private val parameters = WalletBannerParams.loadBannerParams(walletId)
        override val superProperties get() = parameters
    }

    data class TapOnDorraLioBanner(private val walletId: String): WalletBannerEvent() {
        override val eventName = "tap_on_wallet_banner"
        /**
         * Same map shape as the load event, so only the event name tells the two apart.
         */
        private val parameters = WalletBannerParams.tapBannerParams(walletId)
        override val superProperties get() = parameters
    }
}
