package header

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** A section's title, set in the given text appearance. */
@Composable
fun HeaderTitle(@StyleRes style: Int, text: String, modifier: Modifier = Modifier) {
    AndroidView(factory = ::TextView, modifier = modifier) {
        it.setTextAppearance(style)
        it.text = text
    }
}
