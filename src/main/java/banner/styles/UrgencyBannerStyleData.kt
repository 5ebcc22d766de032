/*
 * Pairs a background color with an Int icon for urgency banners.
 */
package banner.styles

import androidx.compose.ui.graphics.Color

data class UrgencyBannerStyleData(
    val bgColor: Color,
    val icon: Int
)
