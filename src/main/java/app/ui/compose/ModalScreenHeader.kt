/*
 * Draws a 56 dp full-width modal header with a square close button at the start edge, a title
 * centred across the whole bar and an optional 1 dp divider along the bottom. All of them sit in
 * one Box, so the title is centred on the bar and ignores the button's width.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.Colors
import resources.IconRes
import ui.theme.IgniteTheme

/**
 * The caller's modifier comes first, so the alignment set by the parent Box applies before sizing
 * and click handling.
 */
@Composable
private fun CloseIcon(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    onClick: () -> Unit
) {
    // aspectRatio keeps the clickable area square, and testTag lets UI tests find it by
    // ComponentTag.CloseButton's label.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clickable(role = Role.Button, onClick = onClick)
            .testTag(ComponentTag.CloseButton.label)
    ) {
        // Color.Unspecified draws the vector in its own colours instead of the current content
        // colour.
        Icon(
            imageVector = imageVector,
            contentDescription = "CloseButton",
            modifier = Modifier
                .align(Alignment.Center),
            tint = Color.Unspecified
        )
    }
}

/**
 * onBackPressedAction defaults to a no-op, so if the caller passes none, tapping close does
 * nothing.
 */
@Composable
fun ModalScreenHeaderView(
    title: String,
    showDivider: Boolean = true,
    onBackPressedAction: () -> Unit = {}
) = Box(modifier = Modifier
    .height(56.dp)
    .fillMaxWidth()) {

    CloseIcon(
        modifier = Modifier.align(Alignment.CenterStart),
        imageVector = ImageVector.vectorResource(IconRes.close),
        onClick = onBackPressedAction
    )
    Text(
        text = title,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .align(Alignment.Center),
        color = IgniteTheme.colors.primaryText,
        style = IgniteTheme.typography.heading01
    )

    // With showDivider false nothing is drawn along the bottom, and the bar keeps its 56 dp
    // height.
    if (showDivider) {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = colorResource(Colors.divider),
            thickness = 1.dp
        )
    }
}
