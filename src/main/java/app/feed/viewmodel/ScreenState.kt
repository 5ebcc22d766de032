package app.feed.viewmodel

/**
 * The feed's wallet banner: its state when a highlighted wallet was found, or unavailable.
 */
sealed class ScreenState {
    data class Content(val walletBannerState: WalletBannerState) : ScreenState()

    object Unavailable : ScreenState()
}
