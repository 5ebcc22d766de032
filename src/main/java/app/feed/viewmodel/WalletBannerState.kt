/*
 * Banner state is either hidden or shown with data built by toWalletBannerState.
 */
package app.feed.viewmodel

sealed class WalletBannerState {

    object WalletBannerHidden : WalletBannerState()

    data class Show(val walletBannerInfo: WalletBannerInfoUI) : WalletBannerState()
}
