/*
 * Holds a banner's background color, icon drawable id and row paddings; only the color lacks a
 * default.
 */
package banner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import user.R

data class BannerViewUIConfig(
    val backgroundRes: Color,
    val iconRes: Int = R.drawable.ic_banner,
    val rowVerticalPadding: Dp = 12.dp,
    val rowHorizontalPadding: Dp = 16.dp
)
