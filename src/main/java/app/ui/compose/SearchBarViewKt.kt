/*
 * Builds a rounded, single-line search bar: a leading search icon, a text field bound to a
 * SearchBarViewState, and a 40dp trailing slot shared by a clear button and an optional custom
 * icon. The state object is the shared source: the field writes edits through updateQuery, the
 * clear button resets it, and its hasQuery and isEmpty values decide which trailing control fades
 * in. searchBarView passes each new query text to the caller through a snapshotFlow, and
 * SearchBarView maps role-named colours onto it with enabled set to true. While
 * showPromptAnimation is set, the placeholder cycles through hints split from one string resource.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.ui.state.SearchBarViewState
import sharedui.R
import testing.SearchBarTestTags
import textfield.searchTextFieldColors
import ui.theme.IgniteTheme

/**
 * Animated hint prompt shown inside the search bar.
 */
@Composable
private fun showAnimatedHintPrompt(visible: Boolean) {
    // The resource holds every hint in one string separated by "|"; a string with no separator
    // yields a one-item list, so only that single hint is ever shown.
    val hintList = stringResource(R.string.filters_search_by).split("|")

    // The index lives only in this composition, so it starts again at 0 whenever the prompt leaves
    // and re-enters the placeholder.
    var hintIndex by remember { mutableIntStateOf(0) }

    // Each change of hintIndex starts a new transition; the content lambda gets the index it is
    // drawing, so the outgoing hint keeps its own text while it slides away.
    Box(
        modifier = Modifier.padding(start = 4.dp),
        content = {
            AnimatedContent(
                targetState = hintIndex,
                transitionSpec = { contentTransform() },
                label = "Discover Experiences",
                content = {
                    Text(
                        text = hintList[it],
                        modifier = Modifier.fillMaxWidth(),
                        color = IgniteTheme.colors.anytimeNeutralGrey,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = if (visible)
                            IgniteTheme.typography.smallRegular
                                .copy(color = IgniteTheme.colors.anytimePrimary500)
                        else
                            IgniteTheme.typography.smallItalic
                                .copy(color = IgniteTheme.colors.anytimePrimary500)
                    )
                }
            )
        })
    // Moves to the next hint every two seconds, wrapping around after the last one.
    LaunchedEffect(hintIndex) {
        // The effect is keyed on hintIndex, so each new value cancels and restarts it, giving one
        // step per wait; with three hints the index runs 0, 1, 2, 0. With a single hint the index
        // is set to the same 0, the key does not change, and cycling stops after the first wait.
        delay(timeMillis = 2000L)
        if (hintIndex == hintList.size - 1) {
            hintIndex = 0
        } else {
            hintIndex = hintIndex + 1
        }
    }
}

/**
 * Visible only while state.hasQuery is true, fading in and out inside the same 40dp box as
 * CustomIcon in TrailingIcon. With no colour given, the tint falls back to the ambient
 * LocalContentColor.
 */
@Composable
private fun ClearButton(
    color: Color? = null,
    state: SearchBarViewState,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        state.hasQuery.value,
        modifier = Modifier.size(40.dp),
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            IconButton(
                onClick,
                Modifier.size(40.dp),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = color ?: LocalContentColor.current
                    )
                }
            )
        }
    )
}

/**
 * Draws nothing when icon is null; otherwise it is visible only while state.isEmpty is true, so it
 * and ClearButton take turns in one slot. Tint order: the given color, then the primary colour
 * when enabled, else grey. The enabled flag only changes the tint; the button itself stays
 * clickable.
 */
@Composable
private fun CustomIcon(
    state: SearchBarViewState,
    icon: ImageVector?,
    color: Color? = null,
    onClick: () -> Unit,
    enabled: Boolean
) {
    if (icon != null)
        AnimatedVisibility(
            state.isEmpty.value,
            modifier = Modifier.size(40.dp),
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                IconButton(
                    onClick,
                    Modifier.size(40.dp),
                    content = {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = color
                                ?: if (enabled) IgniteTheme.colors.anytimePrimary500
                                else IgniteTheme.colors.anytimeNeutralGrey
                        )
                    }
                )
            }
        )
}

/**
 * Declared on RowScope so weight(1f) can give the field all width left between the leading icon
 * and the trailing slot.
 */
@Composable
private fun RowScope.InputText(
    modifier: Modifier = Modifier,
    state: SearchBarViewState,
    accentColor: Color? = null,
    textColor: Color? = null,
    hintColor: Color? = null,
    backgroundColor: Color? = null,
    onSearch: (KeyboardActionScope.() -> Unit)?,
    enabled: Boolean
) {
    val value = state.query.value
    // Null colour arguments fall back to colour resources; both indicator colours use the same
    // resource, so focus does not change the indicator.
    val colors = searchTextFieldColors(
        backgroundColor = backgroundColor ?: colorResource(R.color.search_bar_background),
        focusedIndicatorColor = colorResource(R.color.search_bar_indicator),
        unfocusedIndicatorColor = colorResource(R.color.search_bar_indicator),
        cursorColor = accentColor ?: colorResource(R.color.search_bar_accent)
    )
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
    // onAny runs the caller's lambda for whichever IME action fires, which here is Search; without
    // a lambda, empty KeyboardActions are passed.
    val keyboardActions = if (onSearch != null) KeyboardActions(onAny = onSearch) else KeyboardActions()

    // Edits go straight into the shared state rather than a local copy, so the clear button,
    // hasQuery and the caller's onQueryChange all see one value. The field's enabled flag comes
    // from state.enabled; the enabled parameter only reaches the prompt style.
    searchInputWithValue(
        value = value,
        onValueChange = { state.updateQuery(it) },
        modifier = modifier
            .weight(1f)
            .height(40.dp)
            .testTag(SearchBarTestTags.input),
        enabled = state.enabled.value,
        textStyle = IgniteTheme.typography.smallRegular.copy(
            color = textColor ?: IgniteTheme.colors.anytimeNeutralGrey
        ),
        placeholder = {
            Row {
                Text(
                    text = state.hint,
                    maxLines = 1,
                    style = IgniteTheme.typography.smallRegular.copy(
                        color = hintColor ?: IgniteTheme.colors.anytimePrimary500
                    )
                )
                // The animated prompt follows the fixed hint text in the same row; enabled picks
                // the regular style, otherwise italic.
                if (state.showPromptAnimation.value) {
                    showAnimatedHintPrompt(enabled)
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = colors,
        decoration = InputDecoration.Rounded(32.dp, 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp)
    )
}

/**
 * 10dp padding around a 14dp icon makes 34dp, which fits the 40dp bar height; the tint is the
 * accent colour or the accent resource.
 */
@Composable
private fun LeadingIcon(
    color: Color? = null
) {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_search),
        contentDescription = "",
        modifier = Modifier
            .padding(10.dp)
            .size(14.dp),
        tint = color ?: colorResource(R.color.search_bar_accent)
    )
}

/**
 * The 40dp height is set before the caller's modifier and the pill background after it, so padding
 * in modifier shrinks the drawn background. When no state is passed, a remembered local one is
 * used and the caller sees the query only through onQueryChange. enabled defaults to false, which
 * hides the divider and greys the custom icon.
 */
@Composable
fun searchBarView(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    state: SearchBarViewState = remember { SearchBarViewState() },
    icon: ImageVector? = null,
    accentColor: Color? = null,
    trailingIconColor: Color? = null,
    textColor: Color? = null,
    hintColor: Color? = null,
    backgroundColor: Color? = null,
    onIconClick: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onCancel: () -> Unit = {},
    onSearch: (KeyboardActionScope.() -> Unit)? = null,
    enabled: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .then(modifier)
            .background(
                backgroundColor ?: colorResource(R.color.search_bar_background),
                RoundedCornerShape(50)
            ),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LeadingIcon(accentColor)
        InputText(
            inputModifier,
            state,
            accentColor,
            textColor,
            hintColor,
            backgroundColor,
            onSearch,
            enabled
        )
        TrailingIcon(
            state,
            icon,
            trailingIconColor,
            onIconClick,
            onCancel,
            enabled
        )
    }
    // Forwards every change of the query text to the caller.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once, so the collector keeps the onQueryChange given at
        // first composition. snapshotFlow emits the initial text and then only changed text, so
        // selection-only changes do not reach the caller.
        snapshotFlow { state.query.value.text }
            .collect { onQueryChange(it) }
    }
}

/**
 * The divider is drawn only when enabled. ClearButton and CustomIcon share one 40dp Box; the state
 * decides which of them is visible.
 */
@Composable
private fun TrailingIcon(
    state: SearchBarViewState,
    icon: ImageVector?,
    color: Color? = null,
    onIconClick: () -> Unit,
    onCancel: () -> Unit,
    enabled: Boolean
) {
    if (enabled) {
        Divider(
            modifier = Modifier
                .height(24.dp)
                .width(1.dp),
            color = Color.DarkGray
        )
    }
    Box(modifier = Modifier.size(40.dp)) {
        ClearButton(
            color,
            state,
            {
                // An empty TextFieldValue clears text and selection, which flips hasQuery and
                // isEmpty so the custom icon fades back in; onCancel runs after the reset.
                state.updateQuery(TextFieldValue())
                onCancel()
            }
        )
        CustomIcon(
            state,
            icon,
            color,
            onIconClick,
            enabled
        )
    }
}

/**
 * The new hint enters from its full width to the right while the old one slides its full width to
 * the left and fades on a soft spring; clip = false lets the moving text draw outside the animated
 * bounds.
 */
private fun AnimatedContentTransitionScope<Int>.contentTransform(): ContentTransform {
    return ((slideInHorizontally(initialOffsetX = { it }) + fadeIn()) togetherWith
            (slideOutHorizontally(targetOffsetX = { -it }) + fadeOut(animationSpec = spring(stiffness = 200f)))) using
            SizeTransform(clip = false)
}

/** The search bar in the form the city selector calls it: its colours by role, each edit handed to [onValueChanged]. */
@Composable
fun SearchBarView(
    modifier: Modifier = Modifier,
    searchBarViewState: SearchBarViewState,
    containerColor: Color,
    textColor: Color,
    placeholderColor: Color,
    iconColor: Color,
    cursorColor: Color,
    onValueChanged: (String) -> Unit,
    onSearch: KeyboardActionScope.() -> Unit,
) = searchBarView(
    modifier, state = searchBarViewState, accentColor = cursorColor, trailingIconColor = iconColor, textColor = textColor,
    hintColor = placeholderColor, backgroundColor = containerColor, onQueryChange = onValueChanged, onSearch = onSearch, enabled = true,
)
