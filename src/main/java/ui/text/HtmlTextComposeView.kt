/*
 * Hosts a classic TextView inside Compose, parsing the HTML string in compact mode and applying
 * the font resource and gravity to it.
 */
package ui.text

import android.text.Html
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat

/** Text given as HTML, shown in the given font and gravity. */
@Composable
fun HtmlTextComposeView(
    text: String,
    modifier: Modifier = Modifier,
    @FontRes fontRes: Int,
    gravityType: Int = Gravity.START,
) {
    // The factory only creates the view; text, typeface and gravity are set in update, so they
    // follow new arguments on recomposition.
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { view ->
            view.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            view.typeface = ResourcesCompat.getFont(view.context, fontRes)
            view.gravity = gravityType
        },
    )
}
