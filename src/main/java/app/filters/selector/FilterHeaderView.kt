/*
 * Draws a filter header with a title row, a rotating drop-down arrow and, while collapsed, a pill
 * button showing the subtitle. The header keeps no expanded state of its own. A tap anywhere on it
 * sends the negated flag to `onExpandedChange`, and the view changes only when the caller passes
 * the new `expanded` value back in. FilterHeaderTitleView turns the arrow from that same flag.
 * CollapsedView sends its own tap to `onClick`, which is separate from the expand toggle.
 */
package app.filters.selector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.animation.core.FastOutSlowInEasing
import colors.AppColors
import resources.R
import ui.theme.IgniteTheme

/**
 * With the default no-op `onExpandedChange`, each tap asks for the flag to become true, but
 * nothing stores it, so the header stays collapsed.
 */
@Composable
fun FilterHeaderView(
    title: String,
    subtitle: String = "",
    expanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // The whole column, spacers included, is the tap target. For example, tapping while `expanded`
    // is false calls `onExpandedChange(true)`.
    Column(
        modifier =
            Modifier
                .background(color = colorResource(id = R.color.filter_header_background))
                .fillMaxWidth()
                .clickable { onExpandedChange(!expanded) },
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The 24dp spacers here and below give vertical padding around the title and subtitle.
        Spacer(modifier = Modifier.height(24.dp))
        FilterHeaderTitleView(title = title, expanded = expanded)
        // The subtitle button needs both a collapsed header and non-empty text, so with the
        // default empty subtitle it never appears.
        AnimatedVisibility(visible = !expanded && subtitle.isNotEmpty()) {
            CollapsedView(title = subtitle, onClick = onClick)
        }

        Spacer(modifier = Modifier.height(24.dp))
        AnimatedVisibility(visible = !expanded) {}
    }
}

@Composable
private fun CollapsedView(
    title: String,
    onClick: () -> Unit = {},
    colors: AppColors = IgniteTheme.colors
) {
    // The 50dp corner radius gives the pill shape, and the test tag lets UI tests find this
    // button.
    OutlinedButton(
        onClick = { onClick() },
        modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .testTag("CollapsedView"),
        shape = RoundedCornerShape(50.dp),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = colors.buttonBackground,
                contentColor = colors.buttonBackground
            )
    ) {
        // `animateContentSize` animates the text's size when a new subtitle changes its length.
        Text(
            text = title,
            modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 6.dp)
                    .animateContentSize(animationSpec = TweenSpec(easing = FastOutSlowInEasing)),
            color = IgniteTheme.colors.buttonContent,
            style = IgniteTheme.typography.button()
        )
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_filter_collapsed),
            contentDescription = "Localized description",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = colors.buttonContent
        )
    }
}

@Composable
private fun FilterHeaderTitleView(
    title: String,
    expanded: Boolean
) {
    // Animates between 0° when collapsed and 180° when expanded, so the arrow flips when the
    // caller toggles the flag.
    val arrowDegrees by animateFloatAsState(if (expanded) 180f else 0f)
    Row(
        modifier =
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the title all the leftover width, so the arrow keeps its size and a
        // long title is cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = IgniteTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = IgniteTheme.typography.title
        )

        // A 14dp width with aspect ratio 1 makes a 14×14 icon. `Color.Unspecified` keeps the
        // drawable's own colors.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_drop_down_arrow),
            contentDescription = "Drop Down Arrow",
            modifier =
                Modifier.width(14.dp)
                    .rotate(degrees = arrowDegrees)
                    .aspectRatio(1f),
            tint = Color.Unspecified
        )
    }
}
