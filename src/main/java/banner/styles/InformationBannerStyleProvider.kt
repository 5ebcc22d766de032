/*
 * Supplies the information-banner style from the current theme's information background and the
 * information icon.
 */
package banner.styles

import androidx.compose.runtime.Composable
import icons.Icons
import style.StyleProvider
import ui.theme.IgniteTheme

object InformationBannerStyleProvider : StyleProvider<InformationBannerStyleData>() {

    /**
     * Ignores the requested style type, so every type yields the same style.
     */
    @Composable
    override fun getStyle(type: StyleProvider.StyleType): InformationBannerStyleData {
        return InformationBannerStyleData(
            bgColor = IgniteTheme.colors.informationBackground,
            icon = Icons.INFORMATION
        )
    }
}
