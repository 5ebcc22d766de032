/*
 * Groups the button, alert and web view data for one refund screen.
 */
package app.refund

data class RefundInfo(
    val buttonUI: RefundButtonUI,
    val alertUI: RefundAlertUI,
    val webviewData: WebviewData,
)
