/*
 * Header label style that applies caller-supplied colors with the theme's header label typography,
 * ignoring the requested style type.
 */
package headerlabel.styles

import androidx.compose.runtime.Composable
import ui.styles.ComponentStyle
import ui.theme.IgniteTheme

data class HeaderLabelCustomStyle(private val colors : HeaderLabelStyleColors) : HeaderLabelStyle() {
    @Composable
    override fun getStyle(type: ComponentStyle.Type) = HeaderLabelStyleData(
        colors = colors,
        textStyle = IgniteTheme.typography.headerLabel,
    )
}
