/*
 * Maps a highlighted wallet entry to banner UI data, parsing its preview's primary and text colour
 * strings into Compose colours, and wraps that data in the Show state.
 */
package app.feed.viewmodel

import androidx.compose.ui.graphics.Color
import app.ui.color.parse
import app.dorralio.HighlightedDorraLio

fun HighlightedDorraLio.toWalletBanner(): WalletBannerInfoUI {

    return WalletBannerInfoUI(
        title = title,
        subtitle = subtitle,
        walletImage = WalletBannerImage(
            primaryColor = Color.parse(this.dorraLioPreview.primaryColor),
            textColor = Color.parse(this.dorraLioPreview.textColor),
        )
    )
}

/**
 * Always produces Show; a hidden banner needs WalletBannerHidden set directly.
 */
fun HighlightedDorraLio.toWalletBannerState(): WalletBannerState = WalletBannerState.Show(toWalletBanner())
