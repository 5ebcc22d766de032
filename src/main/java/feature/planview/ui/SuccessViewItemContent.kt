/*
 * A composable lambda object that draws the image-list success card: two bold, centred lines of
 * resource text above a framed illustration, and a tap on the column calls the supplied onClick.
 * The object is passed where a LazyItemScope content block is expected and is invoked inside a
 * lazy list item.
 */
package feature.planview.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import planview.R
import ui.palette.Palette
import ui.theme.IgniteTheme

internal class SuccessViewItemContent(
    private val onClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // A tap anywhere in the column, on either text or on the image, calls onClick.
        Column(
            modifier = Modifier.withContentPadding().clickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both lines use the same typography and colour; only the string resource differs.
            Text(
                text = stringResource(R.string.image_list_success_title),
                style = IgniteTheme.typography.bodyLBold,
                color = IgniteTheme.colors.buttonTextPrimary,
            )
            Text(
                text = stringResource(R.string.image_list_success_message),
                style = IgniteTheme.typography.bodyLBold,
                color = IgniteTheme.colors.buttonTextPrimary,
            )
            // The outer padding spaces the frame from the texts, clip rounds it, background fills
            // the rounded area, and the inner padding insets the image 8dp inside that frame;
            // moving background before clip would lose the rounded corners.
            Image(
                painter = painterResource(R.drawable.image_list_success),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(Palette.imageBackground)
                    .padding(8.dp),
            )
        }
    }
}
