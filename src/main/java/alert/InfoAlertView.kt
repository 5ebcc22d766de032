package alert

import alerttype.AlertType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Info wrapper; its type is AlertType.DEFAULT, not an INFO constant, so changing the default style
 * changes this view.
 */
@Composable
fun InfoAlertView(
    modifier: Modifier = Modifier,
    closeable: Boolean = false,
    onClose: () -> Unit = {},
    title: String? = null,
    description: String = "",
    content: (@Composable () -> Unit)? = null
) {
    // title may be null, while description defaults to an empty string rather than null.
    AlertView(
        modifier = modifier,
        alertType = AlertType.DEFAULT,
        closeable = closeable,
        onClose = onClose,
        title = title,
        description = description,
        content = content
    )
}
