/*
 * Danger header label style: the theme's danger color for text on its danger background, with
 * header label typography, whatever style type is requested.
 */
package headerlabel.styles

import androidx.compose.runtime.Composable
import ui.styles.ComponentStyle
import ui.theme.IgniteTheme

data object HeaderLabelDangerStyle : HeaderLabelStyle() {
    @Composable
    override fun getStyle(type: ComponentStyle.Type) = HeaderLabelStyleData(
        colors = HeaderLabelStyleColors(
            textColor = IgniteTheme.colors.danger,
            bgColor = IgniteTheme.colors.dangerBackground
        ),
        textStyle = IgniteTheme.typography.headerLabel,
    )
}
