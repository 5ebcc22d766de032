package app.text

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.jalverex.fever.R

/** A tappable link in a text, drawn underlined in the app's link colour; subclasses say what a tap does. */
abstract class LinkSpan(private val context: Context) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, R.color.link_text)
        ds.isUnderlineText = true
    }
}
