/*
 * Shows an info alert by forwarding all arguments to AlertView with AlertType.DEFAULT as its type.
 */
package alert

import hb0.AlertType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun InfoAlertView(
    modifier: Modifier = Modifier,
    closeable: Boolean = false,
    onClose: () -> Unit = {},
    title: String? = null,
    description: String = "",
    content: (@Composable () -> Unit)? = null
) {
    // The parameter names differ from AlertView's: closeable feeds showCloseButton and description
    // feeds subtitle.
    AlertView(
        modifier = modifier,
        alertType = AlertType.DEFAULT,
        showCloseButton = closeable,
        onClose = onClose,
        title = title,
        subtitle = description,
        content = content
    )
}
