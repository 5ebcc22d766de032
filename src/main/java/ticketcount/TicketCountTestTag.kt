/*
 * Gives each part of the ticket counter a fixed string label through a closed set of singleton
 * tags, so the view and its UI tests look up the same test tag names.
 */
package ticketcount

public sealed class TicketCountTestTag(private val label: String) {
    /** Gets the TicketCountTestTag label. */
    public fun getLabel(): String {
        return label
    }

    public data object DecrementIconButton : TicketCountTestTag("DecrementIconButton")
    public data object IncrementIconButton : TicketCountTestTag("IncrementIconButton")
    public data object DecrementIcon : TicketCountTestTag("DecrementIcon")
    public data object IncrementIcon : TicketCountTestTag("IncrementIcon")
    public data object TextValue : TicketCountTestTag("TextValue")
}
