/*
 * Renders one upcoming event as a clickable block. A top row shows the date and month, and a 48 dp
 * row below it shows the title beside a price pill. The click handler sits on the outer Column, so
 * tapping anywhere in either row calls `onClick`, which does nothing by default. `PriceView` is
 * private to this file and draws the price string on a black rounded background with a contrasting
 * border.
 */
package app.upcomingevents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme
import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel as UpcomingEvent
import com.jalverex.fever.R

@Composable
fun UpcomingEventRowView(event: UpcomingEvent, onClick: () -> Unit = {}) {
    // `spacedBy(0.dp)` stacks the two rows flush, with no gap between them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Date and month sit side by side, top-aligned, in different text styles, with no added
        // space between them.
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = event.date,
                color = IgniteTheme.colors.textSecondary,
                style = IgniteTheme.typography.title,
            )
            Text(
                text = event.month,
                color = IgniteTheme.colors.textSecondary,
                style = IgniteTheme.typography.subtitle,
            )
        }
        // The fixed 48 dp height bounds the row, so the title and the price pill share that
        // height.
        Row(
            modifier = Modifier.height(48.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the title the width left over once the price is measured. A long
            // title therefore wraps to two lines and ends in an ellipsis instead of pushing the
            // price out of the row.
            Text(
                text = event.title,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                color = IgniteTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = IgniteTheme.typography.title,
            )
            // `fillMaxHeight` stretches the Box to the row's 48 dp, so the centre alignment keeps
            // the pill vertically centred.
            Box(modifier = Modifier.fillMaxHeight()) {
                PriceView(event.price, Modifier.align(Alignment.Center))
            }
        }
    }
}

/** Price label drawn as a bordered pill. */
@Composable
private fun PriceView(text: String, modifier: Modifier = Modifier) {

    // Modifier order matters here: background and border come before padding, so both enclose the
    // padded text. The 50 dp corner radius rounds the ends into a pill.
    Text(
        modifier = modifier
            .background(
                color = colorResource(R.color.black),
                shape = RoundedCornerShape(50.dp),
            )
            .border(
                width = 2.dp,
                color = colorResource(R.color.border_main_contrast),
                shape = RoundedCornerShape(50.dp),
            )
            .padding(
                vertical = 4.dp,
                horizontal = 10.dp,
            ),
        text = text,
        style = IgniteTheme.typography.label,
        color = IgniteTheme.colors.textPrimary,
    )
}
