/*
 * Composable list row offering to share a referral on Instagram: an Instagram logo, a title and
 * description column that takes the remaining width, and a trailing arrow. The whole row is
 * outlined, clipped to 8dp rounded corners and clickable, invoking onClick, which defaults to a
 * no-op.
 */
package app.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalverex.fever.R
import ui.theme.IgniteTheme

@Composable
fun ShareReferralInstagramView(
    onClick: () -> Unit = {}
) {
    // clip comes after border and before clickable, so the press ripple is bounded by the same
    // rounded shape the border draws.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(
                    id = R.color.divider
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp horizontal padding sits inside the fixed 61x29dp size, leaving a 29x29dp area
        // for the logo itself.
        Image(
            modifier = Modifier
                .width(61.dp)
                .height(29.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            painter = painterResource(id = R.drawable.ic_logo_instagram),
            contentDescription = "Instagram icon"
        )
        //Texts
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 0.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The item name uses body style; its 2dp bottom padding plus the description's 2dp top
            // padding gives 4dp between the two lines.
            Text(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 2.dp),
                text = stringResource(id = R.string.share_on_ig_list_item_name),
                style = IgniteTheme.typography.body,
                color = IgniteTheme.colors.onSurface
            )
            Text(
                modifier = Modifier
                    .padding(0.dp, 2.dp, 0.dp, 0.dp),
                text = stringResource(id = R.string.share_on_ig_list_item_desc),
                style = IgniteTheme.typography.caption,
                color = colorResource(R.color.text_secondary)
            )
        }
        // No fixed size is set, so the arrow takes its drawable's intrinsic size plus 16dp on each
        // side.
        Image(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp),
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Arrow icon"
        )
    }
}
