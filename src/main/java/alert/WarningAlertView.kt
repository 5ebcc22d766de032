/*
 * Shows a warning alert by forwarding all arguments to AlertView with the type fixed to WARNING.
 */
package alert

import hb0.AlertType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WarningAlertView(
    modifier: Modifier = Modifier,
    closeable: Boolean = false,
    onClose: () -> Unit = {},
    title: String? = null,
    description: String = "",
    content: (@Composable () -> Unit)? = null
) {
    // onClose defaults to a no-op; closeable maps to showCloseButton and description to subtitle.
    AlertView(
        modifier = modifier,
        alertType = AlertType.WARNING,
        showCloseButton = closeable,
        onClose = onClose,
        title = title,
        subtitle = description,
        content = content
    )
}
