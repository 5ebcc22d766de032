/*
 * Pairs a ticket number with a show label for display.
 */
package bridarex.ui

data class ShowLabel (
    val ticketNumber: Int,
    val label: String
)
