package com.jalverex.shared_ui.common.view

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that shows HTML: tags are rendered as styled text and links can be tapped. */
class FeverHtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Renders [html]; tags that Android's parser doesn't know are handed to [tagHandler]. */
    @JvmOverloads
    fun setHtml(html: String, tagHandler: Html.TagHandler? = null) {
        text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, null, tagHandler)
        movementMethod = LinkMovementMethod.getInstance()
    }

    /** Renders [html], its images through [imageGetter]; a text that fails to render goes to [onError]. */
    fun setHtml(html: String, imageGetter: Html.ImageGetter?, onError: (Throwable) -> Unit) {
        try {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, imageGetter, null)
            movementMethod = LinkMovementMethod.getInstance()
        } catch (e: RuntimeException) {
            onError(e)
        }
    }
}
