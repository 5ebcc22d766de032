/*
 * Describes an icon resource and its colors. iconRes may be null, and both colors default to
 * AppColors values.
 */
package app.refund

import androidx.compose.ui.graphics.Color
import colors.AppColors

data class IconInfoUI(
    val iconRes: Int? = null,
    val iconTint: Color = AppColors.defaultIconTint(),
    val iconBackgroundColor: Color = AppColors.defaultIconBackground()
)
