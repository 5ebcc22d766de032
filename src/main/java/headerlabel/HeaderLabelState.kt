package headerlabel

import androidx.compose.ui.graphics.Color

/** What one header label over a plan shows. */
sealed interface HeaderLabelState {

    /** The plan's tickets are selling fast. */
    data object TicketsSellingFast : HeaderLabelState

    /** A label with the plan's own text and colours. */
    data class Custom(
        val text: String,
        val textColor: Color,
        val badgeColor: Color,
    ) : HeaderLabelState
}
