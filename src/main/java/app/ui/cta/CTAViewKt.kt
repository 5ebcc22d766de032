/*
 * Draws a 48 dp high call-to-action button whose colors and text style come from ButtonStyler for
 * the given ButtonStyle. CtaState chooses how it renders. LOADING swaps the button for a filled,
 * clipped box with a centered spinner and no click handling. ENABLED and DISABLED both render an
 * outlined button, which is clickable only when enabled and shows an optional vector icon before
 * the text.
 */
package app.ui.cta

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonStyler
import app.ui.button.ButtonTheme.ButtonStyle
import app.ui.cardicon.IgniteCircularProgressIndicator

@Composable
fun CTAView(
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.DEFAULT,
    text: String,
    contentPadding: PaddingValues = PaddingValues(16.dp, 14.dp),
    shape: Shape = RoundedCornerShape(100.dp),
    @DrawableRes icon: Int? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    state: app.ui.cta.CtaState = CtaState.ENABLED,
    onClick: () -> Unit = NoOpAction,
) {

    // Both branches take their colors from this one style, so the loading box matches the button
    // it replaces.
    val buttonStyle = ButtonStyler.getStyle(style)

    when (state) {
        app.ui.cta.CtaState.LOADING -> {
            // The box is not a button and has no enabled state, so it reads the enabled background
            // color directly.
            val backgroundColor =  buttonStyle.colors.backgroundColor(enabled = true).value
            // Clipping comes before the background so the fill follows the shape. onClick is never
            // attached here, so taps during loading do nothing.
            Box(
                modifier = modifier
                    .clip(shape)
                    .height(48.dp)
                    .background(color = backgroundColor),
                ) {
                IgniteCircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    color = buttonStyle.colors.contentColor(enabled = true).value
                )
            }
        }

        else -> {
            // Only ENABLED makes the button clickable. DISABLED passes enabled = false, so the
            // style's disabled colors apply.
            OutlinedButton(
                modifier = modifier.height(48.dp),
                onClick = onClick,
                enabled = state == CtaState.ENABLED,
                shape = shape,
                colors = buttonStyle.colors,
                contentPadding = contentPadding,
                elevation = elevation,
            ) {
                // The icon is drawn only when a resource id is given, with 4 dp of spacing before
                // the text.
                if (icon != null) {
                    Icon(
                        modifier = Modifier.padding(end = 4.dp),
                        imageVector = ImageVector.vectorResource(id = icon),
                        contentDescription = "button icon",
                    )
                }
                Text(
                    text = text,
                    style = buttonStyle.textStyle,
                )
            }
        }
    }
}
