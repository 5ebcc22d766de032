/*
 * Exposes a single read-only flag for the ticket preview feature.
 */
package app.wallet.features

interface TicketPreviewToggle {
    val isEnabled: Boolean
}
