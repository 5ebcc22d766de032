package app.feed.viewmodel

import androidx.compose.ui.graphics.Color

/**
 * Colours of the wallet image drawn in the feed's wallet banner.
 */
data class WalletBannerImage(val primaryColor: Color, val textColor: Color)
