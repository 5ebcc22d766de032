/*
 * Carries an alert's type, an optional title and a required message.
 */
package app.refund

import hb0.AlertType

data class RefundAlertUI(
    val type: AlertType,
    val title: String?,
    val message: String
)
