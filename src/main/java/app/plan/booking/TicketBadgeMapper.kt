/*
 * Maps each badge kind to its header label state, turning the custom badge's color strings into
 * Compose colors.
 */
package app.plan.booking

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import headerlabel.HeaderLabelState

@SuppressLint("UseKtx")
internal fun TicketBadge.toHeaderLabelState(): HeaderLabelState =
    when (this) {
        TicketBadge.TicketsSellingFast -> {
            HeaderLabelState.TicketsSellingFast
        }
        is TicketBadge.Custom -> {
            HeaderLabelState.Custom(
                text = text,
                textColor = ComposeColor(Color.parseColor(textColor)),
                badgeColor = ComposeColor(Color.parseColor(bgColor)),
            )
        }
    }
