/*
 * Draws a bottom-sheet header: a row with a centred title and an optional close icon, with a
 * full-width divider beneath it. The row is symmetric: a fixed 20 dp spacer on the left is matched
 * on the right by either the 20 dp icon or a 20 dp spacer. This keeps the weighted title centred
 * on the whole width whether or not the icon shows. Tapping the icon calls onClose, which does
 * nothing by default.
 */
package dorralio.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.AppColors
import ui.theme.IgniteTheme

@Composable
fun BottomSheetTitleBar(
    title: String,
    onClose: () -> Unit = {},
    showClose: Boolean = true
) {
    Column {
        // height(36.dp) is applied before padding(bottom = 16.dp), so the padding comes out of the
        // 36 dp. That leaves 20 dp for the title and icon, the same as the icon's size.
        Row(
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(bottom = 16.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .width(20.dp)
            )
            // weight(1f) gives the title all the width left after the two 20 dp side slots; for
            // example, a 360 dp row leaves it 320 dp.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = IgniteTheme.typography.title.copy(color = AppColors.textPrimary),
                textAlign = TextAlign.Center
            )
            if (showClose) {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onClose() },
                    tint = AppColors.icon
                )
            } else {
                // same width as the close icon
                Spacer(
                    modifier = Modifier
                        .width(20.dp)
                )
            }
        }
        Divider(
            Modifier
                .height(1.dp)
                .fillMaxWidth(),
            thickness = 1.dp,
            color = AppColors.divider
        )
    }
}
