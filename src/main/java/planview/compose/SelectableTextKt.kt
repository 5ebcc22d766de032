/*
 * Draws a rounded, padded text chip whose background, border, corner triangle, text color and text
 * style all follow one enabled/selected pair. SelectableText builds a single modifier chain from
 * the private helpers, then centers either AutoSizeText or an ellipsized Text in a Box. A selected
 * but disabled chip keeps its border and triangle, drawn in the disabled selection color.
 */
package planview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.htmltext.AutoSizeText
import app.ui.triangle.drawTopEndTriangle
import ui.theme.IgniteTheme

@Composable
fun SelectableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    autoSize: Boolean = false,
    enabled: Boolean = true,
    isSelected: Boolean = false
) {
    // Clip comes before background so the fill takes the 4dp rounded shape, and padding comes last
    // so it sits inside the border and background.
    val currentModifier = modifier
        .clip(RoundedCornerShape(4.dp))
        .background(getBackgroundColor(enabled, isSelected))
        .applyBorder(enabled, isSelected)
        .applySelection(
            enabled,
            isSelected,
            IgniteTheme.colors.selectionAvailable,
            IgniteTheme.colors.selectionDisabled
        )
        .padding(horizontal = 12.dp, vertical = 8.dp)

    Box(
        modifier = currentModifier,
        contentAlignment = Alignment.Center
    ) {
        // maxLines and the ellipsis apply only in the plain Text branch; the auto-size branch
        // receives neither.
        if (autoSize) {
            AutoSizeText(
                text = text,
                color = getTextColor(enabled, isSelected),
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                style = getTextStyle(enabled, isSelected)
            )
        } else {
            Text(
                text = text,
                color = getTextColor(enabled, isSelected),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = getTextStyle(enabled, isSelected)
            )
        }
    }
}

/**
 * Wrapped in composed because it reads IgniteTheme colors; an unselected chip gets no border
 * whatever its enabled state.
 */
private fun Modifier.applyBorder(
    enabled: Boolean,
    selected: Boolean
): Modifier = composed {
    if (selected && enabled) {
        border(1.dp, IgniteTheme.colors.borderSelected, RoundedCornerShape(4.dp))
    } else if (selected) {
        border(1.dp, IgniteTheme.colors.selectionDisabled, RoundedCornerShape(4.dp))
    } else {
        this
    }
}

/**
 * An enabled, selected chip is transparent, so only its border and triangle mark it; any disabled
 * chip uses the disabled background, even when selected.
 */
@Composable
private fun getBackgroundColor(
    enabled: Boolean,
    selected: Boolean
) = if (enabled) {
    if (selected) {
        Color.Transparent
    } else {
        IgniteTheme.colors.backgroundDefault
    }
} else {
    IgniteTheme.colors.backgroundDisabled
}

@Composable
private fun getTextColor(
    enabled: Boolean,
    selected: Boolean
) = if (enabled) {
    if (selected) {
        IgniteTheme.colors.textSelected
    } else {
        IgniteTheme.colors.textDefault
    }
} else {
    IgniteTheme.colors.textDisabled
}

/**
 * Only enabled-and-selected gets the 14 style, so enabled=false with selected=true renders at 12,
 * like an unselected chip.
 */
@Composable
private fun getTextStyle(
    enabled: Boolean,
    selected: Boolean
) = when (enabled && selected) {
    true -> IgniteTheme.typography.regular14
    false -> IgniteTheme.typography.regular12
}

/**
 * Takes its colors as arguments read by the composable caller, since unlike applyBorder it is not
 * wrapped in composed.
 */
private fun Modifier.applySelection(
    isEnabled: Boolean,
    isSelected: Boolean,
    availableColor: Color,
    disabledColor: Color
): Modifier =
if (isSelected && isEnabled) {
    drawTopEndTriangle(availableColor)
} else {
    if (isSelected) {
        drawTopEndTriangle(disabledColor)
    } else {
        this
    }
}
