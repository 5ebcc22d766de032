/*
 * Draws a plan page's section title as one row: a 24 dp icon, then the title text in the theme's
 * title style.
 */
package sectionheader

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

/** A section's title on a plan page, after its [icon]. */
@Composable
fun SectionHeader(@DrawableRes icon: Int, title: String) {
    // The row fills the width with 12 dp side padding and keeps 8 dp between icon and title,
    // centring both vertically so they stay level.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services skip the icon and read only the
        // title.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = title, style = IgniteTheme.typography.title, color = IgniteTheme.colors.textPrimary)
    }
}
