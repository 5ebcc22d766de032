/*
 * Draws a header row with a previous arrow, the month title and a next arrow. The arrows only call
 * back to the caller, and the caller decides which month comes next and whether each arrow is
 * enabled.
 */
package calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The shown month between arrows to the previous and next month, each enabled while there is one. */
@Composable
fun CalendarNavigatorHeader(
    modifier: Modifier = Modifier,
    currentDate: YearMonth,
    canGoPrevious: Boolean,
    canGoNext: Boolean,
    previousNavigationAction: () -> Unit,
    nextNavigationAction: () -> Unit,
) {
    // SpaceBetween pushes the two arrows to the edges and leaves the title between them.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When canGoPrevious is false the button is disabled, so previousNavigationAction cannot
        // fire.
        TextButton(onClick = previousNavigationAction, enabled = canGoPrevious) { Text("<") }
        // The pattern "MMMM yyyy" gives the full month name and then the four-digit year, in the
        // device's default locale rather than any plan locale.
        Text(
            text = currentDate.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
            color = IgniteTheme.colors.textPrimary,
            style = IgniteTheme.typography.title,
        )
        // This mirrors the previous arrow and is gated by canGoNext.
        TextButton(onClick = nextNavigationAction, enabled = canGoNext) { Text(">") }
    }
}
