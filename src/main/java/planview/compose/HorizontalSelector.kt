/*
 * Shows a list as a horizontally scrolling, snapping row with one item marked selected, and
 * centres that item on screen. The selected index lives in saveable state. A click updates it,
 * reports it through onSelected and, if animateScroll is set, animates the row to centre it. The
 * row jumps once to the saved index, and after every composition the scope, list state and
 * centring offset go to placeholder, so outside code can scroll the same row.
 */
package planview.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> HorizontalSelector(
    listSelectorItem: List<T>,
    itemWidth: Float,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    contentPadding: Dp = 0.dp,
    selectedIndex: Int = 0,
    animateScroll: Boolean = false,
    itemView: @Composable (T, Modifier, isSelectedItem: Boolean) -> Unit,
    onSelected: (T, Int) -> Unit = { _, _ -> },
    placeholder: (CoroutineScope, LazyListState, Int) -> Unit = { _, _, _ -> },
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Offset that places the selected item in the horizontal centre of the screen
    val scrollOffset = remember {
        with(density) {
            // Example with density 1, a 360dp screen, itemWidth 100 and no padding: 180 - 50 - 0 =
            // 130px. Passed negated to a scroll, the item starts 130px in and covers 130 to 230,
            // with its middle at 180. The remember has no keys, so this is computed once while the
            // call stays composed.
            screenWidth.toPx().toInt() / 2 - itemWidth.dp.toPx().toInt() / 2 - contentPadding.toPx().toInt()
        }
    }
    // Seeded from selectedIndex only when first created; it survives configuration changes, and
    // later selectedIndex values do not replace it.
    var currentIndex by rememberSaveable { mutableIntStateOf(selectedIndex) }
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = contentPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
    ) {
        itemsIndexed(listSelectorItem) { index, item ->
            itemView(
                item,
                Modifier.clickable {
                    // The index is stored before onSelected runs, so the highlight moves whatever
                    // the callback does.
                    currentIndex = index
                    onSelected(item, index)
                    if (animateScroll) {
                        scope.launch {
                            listState.animateScrollToItem(index, -scrollOffset)
                        }
                    }
                },
                currentIndex == index,
            )
        }
    }
    // Keyed on the remembered list state, so this runs once when the row enters composition and
    // jumps without animation to the saved index.
    LaunchedEffect(listState) {
        listState.scrollToItem(currentIndex, -scrollOffset)
    }
    // Runs after every successful composition, so placeholder is called repeatedly, not once.
    SideEffect {
        placeholder(scope, listState, scrollOffset)
    }
}
