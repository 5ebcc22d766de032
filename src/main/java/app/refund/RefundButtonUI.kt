/*
 * Holds the refund button's visibility and enabled flags for display.
 */
package app.refund

data class RefundButtonUI(
    val isVisible: Boolean,
    val isEnabled: Boolean,
)
