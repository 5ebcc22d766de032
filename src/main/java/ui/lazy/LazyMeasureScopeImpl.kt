/*
 * Lets a measure policy measure lazy items by index. The first request for an index composes that
 * item's content under its key and measures every resulting node. The result is then cached for
 * the rest of the pass.
 */
package ui.lazy

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

internal class LazyMeasureScopeImpl(
    private val itemContentFactory: LazyLayoutItemContentFactory,
    private val subcomposeMeasureScope: SubcomposeMeasureScope
) : LazyMeasureScope, MeasureScope by subcomposeMeasureScope {
    /**
     * The provider is read once, so every item measured in this pass uses the same provider.
     */
    private val itemContent = itemContentFactory.itemProvider()

    // Placeables already measured for an item index during this measure pass
    private val placeablesCache = HashMap<Int, List<Placeable>>()

    override fun measure(
        index: Int,
        constraints: Constraints
    ): List<Placeable> {
        // A second call with the same index returns the cached placeables, even if the constraints
        // differ.
        return placeablesCache
            .getOrPut(index) {
                val key = itemContent.getKey(index)
                val contentType = itemContent.getContentType(index)
                val measureScopes = itemContentFactory
                    .getContent(index, key, contentType)
                    .let { subcomposeMeasureScope.subcompose(key, it) }
                List(measureScopes.size) { measureScopes[it].measure(constraints) }
            }
    }
}
