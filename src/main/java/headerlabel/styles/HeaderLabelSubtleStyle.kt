/*
 * Subtle header label style: the theme's inverse text color on its subtle background, with header
 * label typography, whatever style type is requested.
 */
package headerlabel.styles

import androidx.compose.runtime.Composable
import ui.styles.ComponentStyle
import ui.theme.IgniteTheme

data object HeaderLabelSubtleStyle : HeaderLabelStyle() {
    @Composable
    override fun getStyle(type: ComponentStyle.Type) = HeaderLabelStyleData(
        colors = HeaderLabelStyleColors(
            textColor = IgniteTheme.colors.textInverse,
            bgColor = IgniteTheme.colors.subtle
        ),
        textStyle = IgniteTheme.typography.headerLabel,
    )
}
