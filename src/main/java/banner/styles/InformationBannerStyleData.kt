/*
 * Pairs a background color with an Int icon for information banners.
 */
package banner.styles

import androidx.compose.ui.graphics.Color

data class InformationBannerStyleData(
    val bgColor: Color,
    val icon: Int
)
