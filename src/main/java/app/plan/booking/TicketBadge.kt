package app.plan.booking

/**
 * A badge shown with a plan's tickets.
 */
sealed interface TicketBadge {

    /**
     * Badge shown when a plan is selling fast.
     */
    data object TicketsSellingFast : TicketBadge

    /**
     * Custom badge with dynamic text and colors.
     *
     * @property text Custom badge text to display
     * @property textColor Hex color string for text (e.g., "#FFFFFF")
     * @property bgColor Hex color string for background (e.g., "#000000")
     */
    data class Custom(
        val text: String,
        val textColor: String,
        val bgColor: String,
    ) : TicketBadge
}
