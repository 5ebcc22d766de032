/*
 * Renders a header label from its state: each state picks both the text and the style, and the
 * style's default look supplies the text colour, the text style and the rounded background.
 */
package headerlabel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R
import headerlabel.styles.HeaderLabelCustomStyle
import headerlabel.styles.HeaderLabelStyleColors
import headerlabel.styles.HeaderLabelWarningStyle
import ui.styles.ComponentStyle

/** A small label over a plan's header: its text on its style's background. */
@Composable
fun HeaderLabelView(state: HeaderLabelState) {
    // The selling-fast label reads its text from resources and uses the warning style, while a
    // custom label wraps its own two colours into a custom style.
    val (text, style) = when (state) {
        HeaderLabelState.TicketsSellingFast ->
            stringResource(R.string.header_label__tickets_selling_fast) to HeaderLabelWarningStyle
        is HeaderLabelState.Custom ->
            state.text to HeaderLabelCustomStyle(HeaderLabelStyleColors(state.textColor, state.badgeColor))
    }
    val data = style.getStyle(ComponentStyle.Type.DEFAULT)
    Text(
        text = text,
        color = data.colors.textColor,
        style = data.textStyle,
        modifier = Modifier
            .background(data.colors.bgColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}
