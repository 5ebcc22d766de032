package searchviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

/** A popular search: its text on a row that runs the search when tapped. */
@Composable
fun QueryItemView(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        style = IgniteTheme.typography.body,
        color = IgniteTheme.colors.textPrimary,
    )
}
