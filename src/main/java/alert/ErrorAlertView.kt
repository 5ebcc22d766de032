/*
 * Shows an error alert by passing all its arguments to AlertView with the type fixed to ERROR.
 */
package alert

import hb0.AlertType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ErrorAlertView(
    modifier: Modifier = Modifier,
    closeable: Boolean = false,
    onClose: () -> Unit = {},
    title: String? = null,
    description: String = "",
    content: (@Composable () -> Unit)? = null
) {
    // Renames on the way: closeable becomes showCloseButton, description becomes subtitle.
    AlertView(
        modifier = modifier,
        alertType = AlertType.ERROR,
        showCloseButton = closeable,
        onClose = onClose,
        title = title,
        subtitle = description,
        content = content
    )
}
