/*
 * Shows a success alert by forwarding all arguments to AlertView with the type fixed to SUCCEED.
 */
package alert

import hb0.AlertType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SucceedAlertView(
    modifier: Modifier = Modifier,
    closeable: Boolean = false,
    onClose: () -> Unit = {},
    title: String? = null,
    description: String = "",
    content: (@Composable () -> Unit)? = null
) {
    // With the defaults, no close button is requested and the subtitle is empty.
    AlertView(
        modifier = modifier,
        alertType = AlertType.SUCCEED,
        showCloseButton = closeable,
        onClose = onClose,
        title = title,
        subtitle = description,
        content = content
    )
}
