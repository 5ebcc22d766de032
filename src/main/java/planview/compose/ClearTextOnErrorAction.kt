package planview.compose

import com.jalverex.shared_ui.common.view.FeverHtmlTextView

/**
 * Clears the text of [view] on error.
 */
internal class ClearTextOnErrorAction(private val view: FeverHtmlTextView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Empties the view so it does not keep showing stale text after a failure.
        view.text = ""
    }
}
