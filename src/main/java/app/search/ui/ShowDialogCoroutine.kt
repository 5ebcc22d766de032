package app.search.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * The show flag is captured at creation, so later changes to it have no effect on this run.
 */
internal class ShowDialogCoroutine(
    private val show: Boolean,
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When show is false, nothing happens and the focus stays where it is.
        if (show) focusRequester.requestFocus()
    }
}
