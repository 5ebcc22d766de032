/*
 * Hosts an HTML text view in Compose through a view binding and reapplies its styling, HTML text
 * and click handler on each update pass; line height and text color change only when given.
 */
package app.htmltext

import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.binding.HtmlTextViewBinding
import app.colors.Colors
import app.html.HtmlTextConfig
import com.jalverex.shared_ui.common.view.FeverHtmlTextView

@Composable
fun FeverHtmlTextComposeView(
    text: String,
    modifier: Modifier = Modifier,
    @StyleRes textAppearance: Int,
    @DimenRes lineHeight: Int? = null,
    @ColorRes textColor: Int? = null,
    @ColorRes linkColor: Int = Colors.LINK,
    gravity: Int = Gravity.START,
    tagHandler: FeverHtmlTextView.TagHandler = FeverHtmlTextView.TagHandler.NONE,
    onClick: () -> Unit = {}
) {
    // The binding inflates once, while this block runs on first composition and again when
    // recomposition brings new arguments.
    AndroidViewBinding(HtmlTextViewBinding::inflate, modifier) {
        htmlTextView.gravity = gravity
        // Runs before the text color below, so an explicit textColor overrides any color the
        // appearance style sets.
        htmlTextView.setTextAppearance(textAppearance)
        htmlTextView.setFeverTagHandler(tagHandler)

        lineHeight?.let {
            // getDimension returns pixels as a float and toInt truncates, so 20.7px becomes 20.
            htmlTextView.lineHeight = htmlTextView.context.resources.getDimension(it).toInt()
        }
        textColor?.let {
            htmlTextView.setTextColor(htmlTextView.context.getColor(it))
        }
        htmlTextView.setLinkTextColor(htmlTextView.context.getColor(linkColor))

        // Clears the text when the HTML cannot be rendered
        htmlTextView.setHtmlText(
            text,
            HtmlTextConfig(htmlTextView, null, true),
            { _ -> htmlTextView.text = "" }
        )
        // Set again on every update so clicks reach the latest onClick.
        htmlTextView.setOnClickListener { onClick() }
    }
}
