/*
 * Maps an AlertType to the composable that draws it, passing each branch the same modifier,
 * dismissible flag, title, message and click callback unchanged. Callers reach the alert styles
 * through this one entry point, and no content slot is passed on.
 */
package alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import hb0.AlertType

/** Picks the alert view matching an [AlertType]. */
object AlertViewFactory {

    /**
     * Types with no branch fall to else and emit nothing, so no alert appears for them.
     */
    @Composable
    fun FromType(
        type: AlertType,
        modifier: Modifier = Modifier,
        dismissible: Boolean = false,
        onClick: () -> Unit = {},
        title: String? = null,
        message: String? = ""
    ) = when (type) {
        // For ALARM, AlarmAlertView sets its close button from dismissible, runs onClick as the
        // close handler, and turns a null message into an empty subtitle.
        AlertType.ALARM -> AlarmAlertView(
            modifier = modifier,
            title = title,
            message = message,
            dismissible = dismissible,
            onClick = onClick
        )
        AlertType.WARNING -> showWarning(
            modifier = modifier,
            dismissible = dismissible,
            title = title,
            message = message,
            onClick = onClick
        )
        AlertType.ERROR -> showError(
            modifier = modifier,
            dismissible = dismissible,
            title = title,
            message = message,
            onClick = onClick
        )
        AlertType.SUCCEED -> showSucceed(
            modifier = modifier,
            dismissible = dismissible,
            title = title,
            message = message,
            onClick = onClick
        )
        AlertType.DEFAULT -> showInfo(
            modifier = modifier,
            dismissible = dismissible,
            title = title,
            message = message,
            onClick = onClick
        )
        AlertType.ERROR_CONTRAST -> showErrorContrast(
            modifier = modifier,
            dismissible = dismissible,
            title = title,
            message = message,
            onClick = onClick
        )
        else -> Unit
    }
}
