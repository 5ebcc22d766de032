package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.AppColors
import ui.theme.IgniteTheme

/**
 * Displays an image with a primary and a secondary text
 * under it, followed by an optional button.
 * The entire view is vertically scrollable.
 *
 * @param actionText The text for the button.
 * @param imgResource The image shown above the texts.
 * @param modifier The modifier used to style the containing Column.
 * @param imageWidth The width of the image.
 * @param imageHeight The height of the image.
 * @param paddingTop The top padding of the root column.
 * @param paddingBottom The bottom padding of the root column.
 * @param primaryText The text for the primary text. (Text under image).
 * @param secondaryText The text for the secondary text. (Text under primary text).
 * @param showButton Specify whether to show or hide the button.
 * @param onClick The onClick action of the button.
 * @param buttonBackground The color of the button background.
 * @param buttonTextColor The color of the button text.
 * @param primaryStyle The style for the primary text.
 * @param secondaryStyle The style for the secondary text.
 */
@Composable
fun imageTextActionView(
    actionText: String,
    imgResource: Painter,
    modifier: Modifier = Modifier,
    imageWidth: Dp = 60.dp,
    imageHeight: Dp = 60.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 16.dp,
    primaryText: String = "",
    secondaryText: String = "",
    showButton: Boolean = true,
    onClick: () -> Unit = {},
    buttonBackground: Color = AppColors.buttonBackground,
    buttonTextColor: Color = AppColors.buttonText,
    primaryStyle: TextStyle =
        IgniteTheme.typography.body1.copy(
            color = Color.Black,
        ),
    secondaryStyle: TextStyle =
        IgniteTheme.typography.body2.copy(
            color = AppColors.secondaryText,
        ),
) {
    // verticalScroll comes after padding, so the top and bottom padding stay fixed while the
    // content scrolls inside them. fillMaxWidth is applied after the caller's modifier, so a width
    // set there is not overridden.
    Column(
        modifier
            .fillMaxWidth()
            .padding(top = paddingTop, bottom = paddingBottom)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image and text block is grouped so that it sits 32dp above the button, while the
        // image and texts are spaced 16dp apart.
        Column(
            Modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The content description is the same fixed string whatever image is shown.
            Image(
                painter = imgResource,
                contentDescription = "Body image",
                modifier = Modifier.width(imageWidth).height(imageHeight),
            )

            // This inner column has no spacing of its own; the explicit spacer sets the 8dp gap
            // between the two texts.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty primaryText still takes part in the layout, so the spacer and the
                // surrounding 16dp gap stay in place.
                Text(
                    text = primaryText,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = primaryStyle,
                )
                // This gap is always present, even when one or both texts are empty.
                Spacer(modifier = Modifier.height(8.dp))
                // The secondary text is capped at three lines and cut with an ellipsis, so long
                // messages do not push the button far down.
                Text(
                    text = secondaryText,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = secondaryStyle,
                )
            }
        }
        // When the button is hidden, its 32dp gap is not added, because spacedBy only puts space
        // between children that are drawn.
        if (showButton) {
            // A 64dp corner radius is more than half of the 48dp height, so the ends are fully
            // rounded.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(64.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = buttonBackground),
            ) {
                // The text color is set here directly, so buttonTextColor overrides the content
                // color from the button colors.
                Text(
                    text = actionText,
                    color = buttonTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
