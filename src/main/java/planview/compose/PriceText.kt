/*
 * Draws a price label as one Text, with the price inside it set in its own font weight.
 */
package planview.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Shows [label], a text that holds the formatted [price], with the price in [priceFontWeight].
 */
@Composable
internal fun PriceText(
    modifier: Modifier,
    label: String,
    price: String,
    style: TextStyle,
    color: Color,
    priceFontWeight: FontWeight,
) {
    // Only the first match is found: for the label "5 € now 5 €" with the price "5 €", only the
    // leading price is bolded.
    val start = label.indexOf(price)
    val text = buildAnnotatedString {
        // An empty price would match at index 0 and bold nothing, and a price absent from the
        // label gives -1; both show the label unstyled.
        if (start < 0 || price.isEmpty()) {
            append(label)
        } else {
            // Label "Total: 12 €" with price "12 €" gives start 7: "Total: " plain, "12 €"
            // weighted, then an empty rest.
            append(label.substring(0, start))
            withStyle(SpanStyle(fontWeight = priceFontWeight)) { append(price) }
            append(label.substring(start + price.length))
        }
    }
    Text(text = text, modifier = modifier, color = color, style = style)
}
