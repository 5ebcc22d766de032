/*
 * Defines the wallet-list analytics events. The two data objects set only a name, while tapping a
 * wallet sends its id through WalletParams.
 */
package app.wallet

import app.tracking.events.AnalyticsEvent

sealed class WalletListEvent : AnalyticsEvent() {

    /**
     * Overrides only eventName, so superProperties is whatever AnalyticsEvent provides.
     */
    data object LoadDorraLioList : WalletListEvent() {
        override val eventName = "load_wallets_list"
    }

    data class TapOnDorraLio(private val walletId: String) : WalletListEvent() {
        override val eventName = "tap_on_wallet"
        private val parameters =  WalletParams.tapWalletParams(walletId)
        override val superProperties get() = parameters
    }

    data object TapOnSeeAllVirtualWalletsButton: WalletListEvent() {
        override val eventName = "tap_on_see_all_wallets"
    }
}
