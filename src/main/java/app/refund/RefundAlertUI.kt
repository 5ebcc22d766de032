package app.refund

import alerts.AlertType

/**
 * Title may be null; the message is always required.
 */
data class RefundAlertUI(
    val type: AlertType,
    val title: String?,
    val message: String
)
