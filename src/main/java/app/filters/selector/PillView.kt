/*
 * Draws a rounded pill button from any PillState and reports taps through two callbacks. The
 * selected flag drives everything. It picks the label (the state's own selectedText or the
 * unselected string resource), sets the background, icon and text colours, and decides whether a
 * trailing clear icon is shown. Tapping the pill calls onClick, and tapping the clear icon calls
 * onClear. Both callbacks default to no-ops, so a caller can render a pill without handling
 * events.
 */
package app.filters.selector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import resources.Colors
import resources.IconRes
import ui.theme.IgniteTheme

@Composable
fun PillView(
    pillState: PillState,
    onClick: () -> Unit = {},
    onClear: () -> Unit = {}
) {
    // Selected pills show the state's own text, while unselected pills resolve textResource
    // through stringResource, which needs this Composable context.
    val textToShow = if (pillState.isSelected) {
        pillState.selectedText
    } else {
        stringResource(id = pillState.textResource)
    }
    // The 50.dp corners exceed half of the 36.dp height, so the ends render fully rounded.
    val shape = RoundedCornerShape(50.dp)
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.height(36.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = when (pillState.isSelected) {
                true -> colorResource(id = Colors.primary) // Selected
                false -> colorResource(id = Colors.secondary) // Unselect
            },
            contentColor = Color.Black
        ),
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        // The icon is optional by contract, so a null iconResource skips it and the label starts
        // at the padding edge.
        pillState.iconResource?.let {
            Icon(
                imageVector = ImageVector.vectorResource(id = it),
                contentDescription = "Localized description",
                tint = when (pillState.isSelected) {
                    true -> colorResource(id = Colors.onPrimary) // Selected
                    false -> colorResource(id = Colors.onSecondary) // Unselect
                },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 6.dp)
            )
        }
        // animateContentSize smooths the width change when the label switches between the resource
        // text and the selected text.
        Text(
            text = textToShow,
            color = when (pillState.isSelected) {
                true -> IgniteTheme.colors.onPrimary // Selected
                false -> IgniteTheme.colors.onSecondary // Unselect
            },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 6.dp)
                .animateContentSize(animationSpec = TweenSpec(easing = LinearEasing)),
            style = IgniteTheme.typography.bodyMedium
        )
        // The clear icon animates in and out with selection, so only selected pills offer a clear
        // action.
        AnimatedVisibility(visible = pillState.isSelected) {
            Icon(
                imageVector = ImageVector.vectorResource(id = IconRes.ic_cross_borderless),
                contentDescription = "Localized description",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // The clear tap is handled on the icon itself, separately from the
                        // button's onClick.
                        onClear()
                    }
                    .testTag(PillIcon.ClearIcon.value)
            )
        }

    }
}
