/*
 * Renders a text-only secondary button at a fixed 48 dp height. Its label takes its color from the
 * shared color resources and its style from the theme's button typography, while the caller
 * supplies the modifier, the enabled state and the click action.
 */
package app.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import resources.Colors
import ui.theme.IgniteTheme

@Composable
fun SecondaryBtnView(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    TextButton(
        modifier = modifier
            .height(48.dp),
        enabled = enabled,
        onClick = onClick
    ) {
        // The label color comes from one resource whatever the value of enabled is, so this text
        // does not change color when the button is disabled.
        Text(
            text = text,
            color = colorResource(Colors.secondaryButtonText),
            style = IgniteTheme.typography.button()
        )
    }
}
