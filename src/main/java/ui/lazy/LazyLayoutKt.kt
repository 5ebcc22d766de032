/*
 * Builds a lazy layout on SubcomposeLayout. An item content factory turns item indexes into
 * composable content, the layout state reuses slots through a policy built from that factory, and
 * an optional prefetcher shares the same factory and state. measurePolicy then runs inside a scope
 * that composes and measures items on demand.
 */
package ui.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.unit.Constraints

@Composable
fun LazyLayout(
    itemProvider: () -> LazyLayoutItemProvider,
    modifier: Modifier = Modifier,
    prefetchState: LazyLayoutPrefetchState? = null,
    measurePolicy: LazyMeasureScope.(Constraints) -> MeasureResult
) {
    // The factory lambda is remembered once, so it reads the provider through this state to always
    // see the latest one.
    val latestItemProvider = rememberUpdatedState(itemProvider)
    LazySaveableStateHolderProvider { saveableStateHolder ->
        val itemContentFactory = remember {
            LazyLayoutItemContentFactory(saveableStateHolder) { latestItemProvider.value() }
        }
        val subcomposeLayoutState = remember {
            // The reuse policy is built from the same factory that creates the item content.
            SubcomposeLayoutState(LazyLayoutItemReusePolicy(itemContentFactory))
        }
        if (prefetchState != null) {
            // The prefetcher is composed only when a prefetch state is passed.
            LazyLayoutPrefetcher(prefetchState, itemContentFactory, subcomposeLayoutState)
        }
        SubcomposeLayout(
            subcomposeLayoutState,
            modifier,
            remember(itemContentFactory, measurePolicy) {
                { constraints ->
                    with(LazyMeasureScopeImpl(itemContentFactory, this)) {
                        // A new scope is built on every measure pass, so its per-index cache never
                        // lasts beyond that pass.
                        measurePolicy(constraints)
                    }
                }
            }
        )
    }
}
