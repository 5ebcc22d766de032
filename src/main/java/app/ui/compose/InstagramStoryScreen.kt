/*
 * Renders a fixed-size promotional story image showing a price and a code. A 720 by 1280 dp Box
 * stacks a cropped background under a centred card holding a tinted logo, a price line built from
 * a string resource, and the code inside a dashed frame. Required size modifiers keep these
 * dimensions whatever constraints the caller passes.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import border.dashedBorder
import resources.Colors
import resources.IconRes
import resources.StringRes
import ui.theme.IgniteTheme

/**
 * price is only substituted into a string resource as text, and code is shown exactly as given.
 */
@Composable
fun InstagramStoryView(
    price: String,
    code: String
) {
    // requiredSize fixes the canvas at 720 by 1280 dp even if the parent offers more or less
    // space, and Alignment.Center places the card in its middle.
    Box(
        modifier = Modifier
            .requiredSize(720.dp, 1280.dp),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Crop scales the background to cover the whole canvas and cuts off whatever
        // overflows, so no empty bars appear.
        Image(
            painter = painterResource(id = IconRes.instagramStoryBackground),
            contentDescription = "Instagram Story background",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .requiredSize(720.dp, 1280.dp)
        )

        // Padding comes before clip and background, so the card fill is inset 58 dp per side: 720
        // - 2 × 58 = 604 dp wide, with 8 dp rounded corners.
        Column(
            modifier = Modifier
                .requiredWidth(720.dp)
                .padding(horizontal = 58.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = Colors.storyCardBackground)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tint filter recolours every drawn pixel of the logo with a single colour
            // resource.
            Image(
                painter = painterResource(id = IconRes.logo),
                contentDescription = "Acme logo",
                colorFilter = ColorFilter.tint(colorResource(id = Colors.logoTint)),
                modifier = Modifier
                    .padding(top = 32.dp)
                    .requiredWidth(120.dp)
                    .height(37.dp)
            )

            // price is the format argument of the string resource, so the surrounding wording
            // comes from resources.
            Text(
                text = stringResource(
                    StringRes.instagramStoryPrice,
                    price
                ),
                style = IgniteTheme.typography.heading01,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 16.dp, top = 31.dp, end = 16.dp)
            )

            // Dashed frame around the code
            Box(
                modifier = Modifier
                    .requiredWidth(720.dp)
                    .padding(
                        start = 36.dp,
                        top = 48.dp,
                        end = 36.dp,
                        bottom = 39.dp
                    )
                    .dashedBorder(
                        strokeWidth = 1.dp,
                        color = Color.White,
                        dashLength = 4.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Vertical padding keeps the code 16 dp away from the top and bottom dashes.
                Text(
                    text = code,
                    style = IgniteTheme.typography.heading01,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                )
            }
        }
    }
}
