/*
 * Draws a pill-shaped, clickable chip with an icon followed by a text label, both painted in the
 * single `tint` color. The outer box fixes the height and rounded outline and handles taps. The
 * inner row centres the icon and label as one group.
 */
package feed.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

/**
 * Clipping comes before `clickable` and `background`, so both the touch ripple and the fill stay
 * inside the rounded shape. A 50dp corner on a 40dp-tall box is clamped to half the height (20dp),
 * which gives fully round ends.
 */
@Composable
fun CustomPillView(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    tint: Color,
    backgroundColor: Color,
    onClick: () -> Unit = {},
) = Box(
    modifier = modifier
        .height(40.dp)
        .clip(RoundedCornerShape(50.dp))
        .clickable(onClick = onClick)
        .background(backgroundColor)
        .padding(horizontal = 12.dp)
) {
    // The 8dp gap applies only between the icon and the label. The 12dp horizontal padding on the
    // box sets the space at the outer edges.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.align(Alignment.Center)
    ) {
        // With a null content description the icon is treated as decorative, so accessibility
        // services announce only the label text.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint
        )
        Text(
            text = text,
            color = tint,
            style = IgniteTheme.typography.body,
        )
    }
}
