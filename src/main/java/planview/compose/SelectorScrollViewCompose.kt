/*
 * Shows a list of selectable items, either as a plain column or as a snapping horizontal row,
 * depending on content.position. SelectorScrollViewCompose keeps the first measured height of its
 * Box in maxHeight state. The horizontal path uses that height to size the chevrons and the
 * trailing spacer. In horizontal mode, a start padding and a pixel scroll offset are derived from
 * the screen width and the item width; the offset is used to scroll to the selected index whenever
 * the selection or the items change. Both modes report the selected item through onItemSelected
 * from an effect keyed on the selected index and the item list.
 */
package planview.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import ui.theme.IgniteTheme as AppTheme
import sv.R
import app.selector.view.SelectorViewState as SelectorState

/**
 * Defines the chevron view component used in the Selector component.
 */
@Composable
fun BoxScope.ChevronView(
    modifier: Modifier = Modifier,
    height: Dp,
    iconRes: Int,
    alignment: Alignment,
    color: Color,
    backgroundColor: Color,
    start: Float,
    end: Float,
    top: Dp,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition; together with indication = null below,
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The box is a fixed 24dp wide. Its horizontal gradient runs from color at start to
    // backgroundColor at end, in pixels, and the default clamp mode fills the area past end with
    // backgroundColor. For example, start 0 and end 4dp fade over only the first 4dp.
    Box(
        modifier = Modifier
            .padding(top = top)
            .height(height)
            .width(24.dp)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(color, backgroundColor),
                    startX = start,
                    endX = end,
                ),
            )
            .align(alignment)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() },
            ),
    ) {
        // The caller's modifier is applied to the icon, not to the surrounding box.
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = "chevron",
            modifier = modifier.align(alignment),
        )
    }
}

/**
 * Start and end chevrons over the row; each fades in only while the list can scroll in its
 * direction.
 */
@Composable
private fun <T> BoxScope.Chevrons(
    listState: LazyListState,
    state: SelectorState<T>,
    maxHeight: MutableState<Dp>,
    topPadding: Dp,
    scrollOffset: Int,
) {
    val scope = rememberCoroutineScope()

    // derivedStateOf makes this recompose only when the boolean flips, not on every scroll frame.
    val showStartChevron by remember {
        derivedStateOf {
            listState.canScrollBackward
        }
    }

    AnimatedVisibility(
        visible = showStartChevron,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The height excludes the top padding, so the chevron covers only the row below it. For
        // example, maxHeight 120dp gives 104dp starting 16dp down. The start chevron uses
        // ScrollToItemAction while the end one uses ScrollToEdgeAction; both get the same scope,
        // state, list state and offset.
        StartChevronView(
            height = maxHeight.value - topPadding,
            top = topPadding,
            onClick = ScrollToItemAction(scope, state, listState, scrollOffset),
        )
    }

    val showEndChevron by remember {
        derivedStateOf {
            listState.canScrollForward
        }
    }

    AnimatedVisibility(
        visible = showEndChevron,
        modifier = Modifier.align(Alignment.CenterEnd),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        EndChevronView(
            height = maxHeight.value - topPadding,
            top = topPadding,
            onClick = ScrollToEdgeAction(scope, state, listState, scrollOffset),
        )
    }
}

@Composable
fun BoxScope.EndChevronView(
    height: Dp,
    top: Dp,
    onClick: () -> Unit,
) {
    // Gradient bounds in pixels, mirrored for right-to-left layouts
    val (start, end) = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
        // In left-to-right layouts the end chevron sits on the right, so the transparent edge at x
        // = 0 faces the list and turns solid within 4dp.
        0f to LocalDensity.current.run { 4.dp.toPx() }
    } else {
        // In right-to-left layouts the end chevron sits on the left, so the gradient runs from the
        // box's right edge (24dp) back to 20dp, keeping the fade on the side next to the list.
        LocalDensity.current.run { 24.dp.toPx() } to LocalDensity.current.run { 20.dp.toPx() }
    }

    ChevronView(
        height = height,
        iconRes = R.drawable.chevron_right,
        alignment = Alignment.CenterEnd,
        color = Color.Transparent,
        backgroundColor = AppTheme.colors.background,
        start = start,
        end = end,
        top = top,
        onClick = { onClick() },
    )
}

@Composable
private fun <T> BoxScope.RenderHorizontalView(
    content: SelectorItemComposeViewProperties<T>,
    state: SelectorState<T>,
    reverse: Boolean,
    enabled: Boolean,
    maxHeight: MutableState<Dp>,
    density: Density,
    topPadding: Dp,
    onRequestNewItems: () -> Unit,
    onItemSelected: (item: Item<T>) -> Unit,
) {
    // The item height value is reused as the horizontal gap between items.
    val spaceBetweenItems = content.height
    val listState = rememberLazyListState()
    // Uses the full screen width from the configuration, not this Box's measured width, so the
    // padding and offset assume an edge-to-edge row.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val startPadding = computeStartPadding(
        screenWidth = screenWidth,
        pageSize = content.width,
        spaceBetweenItems = spaceBetweenItems,
        items = state.items.value,
    )
    val scrollOffset = computeScrollOffset(
        screenWidth = screenWidth,
        pageSize = content.width,
        paddingSize = startPadding,
        density = density,
    )

    RowItems(
        topPadding = topPadding,
        listState = listState,
        spaceBetweenItems = spaceBetweenItems,
        startPadding = startPadding,
        state = state,
        content = content,
        reverse = reverse,
        enabled = enabled,
        maxHeight = maxHeight,
    )

    // Evaluated during composition, so onRequestNewItems runs on every recomposition in which the
    // condition holds. Reading firstVisibleItemIndex here makes the row recompose as the index
    // changes.
    if (isNearEnd(listState, state)) onRequestNewItems()

    // Chevrons appear only when the content is flagged as selected.
    if (content.isSelected) {
        Chevrons(
            listState,
            state,
            maxHeight,
            topPadding,
            scrollOffset,
        )
    }

    LaunchedEffect(state.selectedIndex.value, state.items.value) {
        // Nothing is reported or scrolled while the list is empty or the position is out of range.
        val item = state.items.value.getOrNull(state.selectedIndex.value) ?: return@LaunchedEffect
        onItemSelected(item)

        // Runs after reporting the item. The negated offset from computeScrollOffset positions the
        // selected index relative to the start of the row.
        listState.scrollToItem(state.selectedIndex.value, -scrollOffset)
    }
}

/**
 * Lays out every item at once in a Column (no lazy loading), spaced by the item height. Tapping an
 * item sets the selected index, which restarts the effect below and reports the new item.
 */
@Composable
private fun <T> RenderVerticalView(
    modifier: Modifier,
    state: SelectorState<T>,
    content: SelectorItemComposeViewProperties<T>,
    renderSessionInfo: ((session: Session, position: Int) -> Unit)?,
    onItemSelected: (item: Item<T>) -> Unit,
    onMoreInfoPressed: () -> Unit,
    onLessInfoPressed: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(content.height),
    ) {
        state.items.value.forEachIndexed { index, item ->
            val isSelected = index == state.selectedIndex.value
            // Only values that are actually a Session look up rule checkers and counters.
            val session = item.value as? Session
            // Both lookups yield null when the value is not a Session or when its id has no entry.
            val ruleChecker = session?.let { state.ruleCheckers.value[it.id] }
            val ticketNumber = session?.let { state.counters.value[it.id] }

            // Every item gets the same test tag.
            content.RenderItem(
                item,
                isSelected,
                ruleChecker,
                ticketNumber,
                Modifier.testTag(SelectorViewEvent.GetView.tag),
                { state.setSelectedIndex(index) },
                { position ->
                    (item.value as? Session)?.let {
                        // When no renderSessionInfo callback is given, session info requests are
                        // ignored.
                        renderSessionInfo?.invoke(it, position)
                    }
                },
                onMoreInfoPressed,
                onLessInfoPressed,
            )
        }
    }

    // An index outside items, as with an empty page, reports nothing.
    LaunchedEffect(state.selectedIndex.value, state.items.value) {
        val item = state.items.value.getOrNull(state.selectedIndex.value) ?: return@LaunchedEffect
        onItemSelected(item)
    }
}

/**
 * A lazy row whose fling settles on item boundaries. It is padded by startPadding on both ends so
 * that the first and last items can reach the same position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T> RowItems(
    topPadding: Dp,
    listState: LazyListState,
    spaceBetweenItems: Dp,
    startPadding: Dp,
    state: SelectorState<T>,
    content: SelectorItemComposeViewProperties<T>,
    reverse: Boolean,
    enabled: Boolean,
    maxHeight: MutableState<Dp>,
) {
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        state = listState,
        contentPadding = PaddingValues(horizontal = startPadding),
        horizontalArrangement = Arrangement.spacedBy(spaceBetweenItems),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = flingBehavior,
    ) {
        items(count = state.items.value.size, itemContent = RowItemsContent(state, content))

        // A trailing spacer item is added only when both reverse and enabled are true.
        if (reverse && enabled) {
            item(content = RowItemsSpacer(content, maxHeight, topPadding))
        }
    }
}

/**
 * Entry point. It measures the container once, then chooses the vertical or horizontal rendering.
 */
@Composable
fun <T> SelectorScrollViewCompose(
    modifier: Modifier = Modifier,
    state: SelectorState<T>,
    content: SelectorItemComposeViewProperties<T>,
    reverse: Boolean,
    enabled: Boolean,
    onItemSelected: (item: Item<T>) -> Unit,
    onRequestNewItems: () -> Unit,
    renderSessionInfo: ((session: Session, position: Int) -> Unit)? = null,
    onMoreInfoPressed: () -> Unit,
    onLessInfoPressed: () -> Unit,
) {
    // Captured here so the onSizeChanged lambda can convert pixels to dp.
    val density = LocalDensity.current
    // 0dp marks the height as not yet measured. Because only the first measurement is stored,
    // later size changes do not reach the chevrons or the spacer.
    val maxHeight = remember { mutableStateOf(0.dp) }
    val topPadding = 16.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged {
                // Only the first measured height is kept
                if (maxHeight.value == 0.dp) maxHeight.value = density.run { it.height.toDp() }
            },
    ) {
        // Any other position value renders nothing.
        when (content.position) {
            SelectorItemComposeViewProperties.ItemPosition.VERTICAL -> RenderVerticalView(
                modifier = Modifier.padding(top = topPadding),
                state = state,
                content = content,
                renderSessionInfo = renderSessionInfo,
                onItemSelected = onItemSelected,
                onMoreInfoPressed = onMoreInfoPressed,
                onLessInfoPressed = onLessInfoPressed,
            )

            SelectorItemComposeViewProperties.ItemPosition.HORIZONTAL -> RenderHorizontalView(
                content = content,
                state = state,
                reverse = reverse,
                enabled = enabled,
                maxHeight = maxHeight,
                density = density,
                topPadding = topPadding,
                onRequestNewItems = onRequestNewItems,
                onItemSelected = onItemSelected,
            )

            else -> Unit
        }
    }
}

/**
 * Mirror of EndChevronView, using the left chevron icon and start alignment.
 */
@Composable
fun BoxScope.StartChevronView(
    height: Dp,
    top: Dp,
    onClick: () -> Unit,
) {
    // Gradient bounds in pixels, mirrored for right-to-left layouts
    val (start, end) = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
        // In left-to-right layouts the start chevron sits on the left, so the fade runs from the
        // right edge (24dp) to 20dp, facing the list.
        LocalDensity.current.run { 24.dp.toPx() } to LocalDensity.current.run { 20.dp.toPx() }
    } else {
        0f to LocalDensity.current.run { 4.dp.toPx() }
    }

    ChevronView(
        height = height,
        iconRes = R.drawable.chevron_left,
        alignment = Alignment.CenterStart,
        color = Color.Transparent,
        backgroundColor = AppTheme.colors.background,
        start = start,
        end = end,
        top = top,
        onClick = { onClick() },
    )
}

/**
 * Start padding that centers up to three items on screen, never less than 16dp.
 */
private fun computeStartPadding(
    screenWidth: Dp,
    pageSize: Dp,
    spaceBetweenItems: Dp,
    items: List<Item<*>>,
): Dp {
    // A list size of zero or more than three falls to the three-item branch. For example, with a
    // 360dp screen, 100dp items and a 10dp gap: one item gives 130dp, two give 75dp, and three or
    // more give 20dp. A negative result, as on a narrow screen, is raised to 16dp.
    val startPadding = when (items.size) {
        1 -> (screenWidth - pageSize) / 2
        2 -> (screenWidth - pageSize * 2 - spaceBetweenItems) / 2
        else -> (screenWidth - pageSize * 3 - spaceBetweenItems * 2) / 2
    }
    return startPadding.coerceAtLeast(16.dp)
}

/**
 * Computes how much we need to scroll to get the central item centered
 */
private fun computeScrollOffset(screenWidth: Dp, pageSize: Dp, paddingSize: Dp, density: Density): Int {
    // Each value is converted to pixels and truncated to an Int before the arithmetic.
    val intScreenWidth = density.run { screenWidth.toPx() }.toInt()
    val intPaddingSize = density.run { paddingSize.toPx() }.toInt()
    val intPageSize = density.run { pageSize.toPx() }.toInt()

    // Half an item minus the distance from the screen centre to the far edge of the first item. At
    // density 1, a 360 screen, 100 items and 20 padding: 50 - (120 - 180) = 110, so the scroll
    // uses -110.
    return (intPageSize / 2) - ((intPaddingSize + intPageSize) - (intScreenWidth / 2))
}

// True once the first visible item is within five items of the end of the list
private fun <T> isNearEnd(listState: LazyListState, itemState: SelectorState<T>): Boolean =
    listState.firstVisibleItemIndex >= itemState.items.value.size - 5
