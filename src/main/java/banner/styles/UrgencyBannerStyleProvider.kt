/*
 * Supplies the urgency-banner style from the current theme's urgency background and the urgency
 * icon.
 */
package banner.styles

import androidx.compose.runtime.Composable
import icons.Icons
import style.StyleProvider
import ui.theme.IgniteTheme

object UrgencyBannerStyleProvider : StyleProvider<UrgencyBannerStyleData>() {

    /**
     * Ignores the requested style type, so every type yields the same style.
     */
    @Composable
    override fun getStyle(type: StyleProvider.StyleType): UrgencyBannerStyleData {
        return UrgencyBannerStyleData(
            bgColor = IgniteTheme.colors.urgencyBackground,
            icon = Icons.URGENCY
        )
    }
}
