/*
 * Draws one selectable item chip: a rounded, clickable box with a centered label, styled by three
 * flags. The flags are sold out, selected, and a failing rule check. ItemSelectorView computes the
 * flags once and passes them to private helpers that each pick a color, style or decoration. Each
 * helper uses a when block where the first matching branch wins, so the order of branches decides
 * precedence. Only selected items get a border and a top-end triangle.
 */
package planview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.htmltext.AutoSizeText
import app.support.orFalse
import app.ui.triangle.drawTopEndTriangle
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import ui.theme.IgniteTheme
import ui.palette.IgnitePalette
import app.selector.view.BaseItemSelectorViewState as ItemSelectorState

@Composable
fun <T : Any> ItemSelectorView(
    modifier: Modifier = Modifier,
    state: ItemSelectorState<T>,
    ruleChecker: State<RuleChecker?>? = null,
    onClick: () -> Unit = {},
) {
    val isSoldOut = state.item.isSoldOut
    // The flag is true only when a RuleChecker is present and its hasValidatedRules is false. The
    // null State or null checker case is passed to orFalse.
    val isHasRuleError = ruleChecker?.value?.hasValidatedRules?.not().orFalse()
    val isSelectedItem = state.isSelected

    // Clip comes first so the background, the triangle and the click ripple stay inside the
    // rounded corners. Clickable comes before padding, so the padding area is part of the touch
    // target.
    val mainModifier = Modifier
        .clip(RoundedCornerShape(4.dp))
        .background(resolveBackgroundColor(isSoldOut, isSelectedItem))
        .applyBorder(isSoldOut, isSelectedItem, isHasRuleError)
        .applySelectionColor(
            isSoldOut,
            isSelectedItem,
            isHasRuleError,
            IgniteTheme.colors.selectionAvailable,
            IgniteTheme.colors.selectionDisabled,
            IgniteTheme.colors.error,
        )
        .clickable(onClick = onClick)
        .padding(horizontal = 12.dp, vertical = 8.dp)
        .testTag(ComponentTag.BoxContainerModifier.tag)

    // The caller's modifier goes on the outside, so its size and placement wrap the styled box.
    Box(modifier = modifier then mainModifier, contentAlignment = Alignment.Center) {
        showLabel(isSoldOut, state)
    }
}

@Composable
private fun <T : Any> showLabel(isSoldOut: Boolean, state: ItemSelectorState<T>) {

    // Both branches take color and style from the same resolvers. Only the sizing behavior, the
    // fixed 10.sp font size and the test tag differ.
    when (state.isAutoSizeText) {
        true -> {
            AutoSizeText(
                text = state.label,
                modifier = Modifier.testTag(ComponentTag.AutoSizeText.tag),
                color = resolveTextColor(isSoldOut, state.isSelected),
                style = resolveTextStyle(isSoldOut, state.isSelected),
                textAlign = TextAlign.Center,
                fontSize = 10.sp,
            )
        }
        false -> {
            Text(
                text = state.label,
                modifier = Modifier.testTag(ComponentTag.TextModifier.tag),
                color = resolveTextColor(isSoldOut, state.isSelected),
                style = resolveTextStyle(isSoldOut, state.isSelected),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Composed lets theme colors be read from inside a Modifier extension. The rule-error border
 * applies only to selected items that are not sold out. For example, an item that is selected,
 * sold out and failing rules skips the first two branches and gets the selectionDisabled border.
 */
private fun Modifier.applyBorder(isSoldOut: Boolean, isSelectedItem: Boolean, isHasRuleError: Boolean): Modifier =
    composed {
        when {
            isSelectedItem && isHasRuleError && !isSoldOut -> this.border(
                1.dp,
                IgniteTheme.colors.error,
                RoundedCornerShape(4.dp)
            )
            isSelectedItem && !isSoldOut -> this.border(
                1.dp,
                IgniteTheme.colors.borderSelected,
                RoundedCornerShape(4.dp)
            )
            isSelectedItem && isSoldOut -> this.border(1.dp, IgniteTheme.colors.selectionDisabled, RoundedCornerShape(4.dp))
            else -> this
        }
    }

/**
 * Sold out is checked first, so a sold-out item keeps soldOutBackground even when it is selected,
 * instead of becoming transparent.
 */
@Composable
private fun resolveBackgroundColor(isSoldOut: Boolean, isSelectedItem: Boolean) = when {
    isSoldOut -> IgnitePalette.soldOutBackground
    isSelectedItem -> Color.Transparent
    else -> IgniteTheme.colors.background
}

@Composable
private fun resolveTextColor(isSoldOut: Boolean, isSelectedItem: Boolean) = when {
    isSoldOut -> IgniteTheme.colors.soldOutText
    isSelectedItem -> IgniteTheme.colors.textSelected
    else -> IgniteTheme.colors.text
}

/**
 * The larger regular14 style is used only for an item that is selected and not sold out. A
 * selected sold-out item stays at regular12.
 */
@Composable
private fun resolveTextStyle(isSoldOut: Boolean, isSelectedItem: Boolean) = when {
    isSoldOut.not() && isSelectedItem -> IgniteTheme.typography.regular14
    else -> IgniteTheme.typography.regular12
}

/**
 * Uses the same branch conditions and order as applyBorder, so every selected item gets both a
 * border and a triangle. The colors arrive as parameters because this function is not composed and
 * cannot read the theme itself.
 */
private fun Modifier.applySelectionColor(
    isSoldOut: Boolean,
    isSelectedItem: Boolean,
    isHasRuleError: Boolean,
    availableColor: Color,
    soldOutColor: Color,
    errorColor: Color,
) = when {
    isSelectedItem && isHasRuleError && !isSoldOut -> this.drawTopEndTriangle(errorColor)
    isSelectedItem && !isSoldOut -> this.drawTopEndTriangle(availableColor)
    isSelectedItem && isSoldOut -> this.drawTopEndTriangle(soldOutColor)
    else -> this
}
