/*
 * Draws a full-width error screen with an error image, a title, a description and a button,
 * stacked and centred. The caller supplies only a modifier and the button's click handler. Texts,
 * image and colours come from resources and the theme, and the default handler does nothing.
 */
package app.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.R
import colors.AppColors
import ui.theme.IgniteTheme

/**
 * The caller's modifier comes first in the chain, so its own settings are applied before the full
 * width and 16dp padding added here.
 */
@Composable
fun FullScreenErrorView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) =
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // spacedBy with CenterVertically puts 20dp between the image, the text group and the
        // button, and centres them when there is spare height.
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_error),
                contentDescription = "Body image",
                modifier = Modifier.size(220.dp),
            )
            // This nested column keeps the title and description together, with only the 8dp
            // spacer between them instead of the outer 20dp gap.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Titles stop at two lines and end in an ellipsis, and the description below stops
                // at three, so the text block stays bounded.
                Text(
                    text = stringResource(R.string.error_title),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = IgniteTheme.typography.headline.copy(color = Color.Black),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.error_description),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = IgniteTheme.typography.body.copy(color = AppColors.textSecondary),
                )
            }
            // A 64dp radius is more than half of the 48dp height, so the button's ends are fully
            // rounded.
            Button(
                onClick = onClick,
                modifier = Modifier.height(48.dp),
                shape = RoundedCornerShape(64.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary),
            ) {
                Text(text = stringResource(R.string.error_action))
            }
        }
    }
