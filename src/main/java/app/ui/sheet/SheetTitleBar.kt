/*
 * Draws a 60dp header bar by stacking four children in one Box and placing each one only by its
 * alignment. The children are a rounded surface at the top, a centered title, a close icon at the
 * end edge, and a divider along the bottom.
 */
package app.ui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import resources.Colors
import resources.IconRes
import ui.theme.IgniteTheme

/**
 * colors defaults to the theme palette, and onCloseClick runs on each tap of the close icon.
 */
@Composable
fun SheetTitleBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: AppColors = IgniteTheme.colors,
    onCloseClick: () -> Unit,
) {
    // The caller's modifier comes first in the chain, so any size it sets constrains the
    // full-width, 60dp sizing that follows.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp),
    ) {
        // Each child starts from a fresh Modifier, so any caller padding or size applies only to
        // the box.
        Surface(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .align(Alignment.TopCenter),
            shape = RoundedCornerShape(28.dp),
            color = colors.surface,
        ) {
            // Empty
        }

        // The text color comes from a color resource, not from the colors parameter, so passing
        // other colors leaves it unchanged.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            color = colorResource(id = Colors.titleText),
            style = IgniteTheme.typography.title,
        )

        // Padding is applied before clickable, so the 8dp end gap is not part of the tap area.
        Icon(
            painter = painterResource(id = IconRes.close),
            contentDescription = "Close button",
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterEnd)
                .clickable(onClick = onCloseClick)
                .testTag("bottom_sheet_close_test_tag"),
            tint = colors.icon,
        )

        // A 1dp line in the surface color runs along the bottom edge of the box.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = colors.surface,
            thickness = 1.dp,
        )
    }
}
