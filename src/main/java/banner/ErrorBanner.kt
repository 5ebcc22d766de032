/*
 * Draws a full-width rounded row with the message on the left and the caller's action on the
 * right, centred vertically.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

/** A banner that tells of an error: [message] in the error colour, with [action] (such as a retry button) at its end. */
@Composable
fun ErrorBanner(modifier: Modifier = Modifier, message: String, action: @Composable () -> Unit) {
    // The background is applied before the padding, so it covers the padded area and the 12dp is
    // inset inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(IgniteTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the message whatever width the action leaves, so a long message wraps
        // instead of pushing the action out of the row.
        Text(text = message, modifier = Modifier.weight(1f), color = IgniteTheme.colors.textError, style = IgniteTheme.typography.body)
        // The box takes its intrinsic size from the action, so the action keeps its own width.
        Box(Modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Max)) { action() }
    }
}
