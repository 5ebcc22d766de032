/*
 * Closed family of header label styles, each producing HeaderLabelStyleData.
 */
package headerlabel.styles

import ui.styles.ComponentStyle

sealed class HeaderLabelStyle() : ComponentStyle<HeaderLabelStyleData>()
