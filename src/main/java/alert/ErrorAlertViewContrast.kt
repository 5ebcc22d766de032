/*
 * Shows an alert of type ERROR_CONTRAST by forwarding all its arguments to AlertView.
 */
package alert

import hb0.AlertType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ErrorAlertViewContrast(
    modifier: Modifier = Modifier,
    closeable: Boolean = false,
    onClose: () -> Unit = {},
    title: String? = null,
    description: String = "",
    content: (@Composable () -> Unit)? = null
) {
    // closeable maps to showCloseButton and description to subtitle; title and content may stay
    // null.
    AlertView(
        modifier = modifier,
        alertType = AlertType.ERROR_CONTRAST,
        showCloseButton = closeable,
        onClose = onClose,
        title = title,
        subtitle = description,
        content = content
    )
}
