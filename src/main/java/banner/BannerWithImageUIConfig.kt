/*
 * Carries a banner's title, optional subtitle, icon resource id and optional color.
 */
package banner

import androidx.compose.ui.graphics.Color

data class BannerWithImageUIConfig(
    val title: String,
    val subtitle: String?,
    val localIconRes: Int,
    val primaryColor: Color?
)
