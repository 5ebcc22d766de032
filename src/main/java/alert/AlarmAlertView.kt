package alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import hb0.AlertType

/** Shows an alert styled as an alarm. */
@Composable
fun AlarmAlertView(
    modifier: Modifier = Modifier,
    dismissible: Boolean = false,
    onClick: () -> Unit = {},
    title: String? = null,
    message: String? = "",
    content: @Composable (() -> Unit)? = null
) = AlertView(
    modifier = modifier,
    alertType = AlertType.ALARM,
    showCloseButton = dismissible,
    onClose = onClick,
    title = title,
    subtitle = message.orEmpty(),
    content = content
)
