package planview.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker

/**
 * The selection state, layout size and orientation an item view exposes. It renders items of type
 * T through RenderItem.
 */
interface SelectorItemComposeViewProperties<T> {
    val height: Float
    val width: Float
    val isSelected: Boolean
    val position: ItemPosition

    /**
     * The ruleChecker and position states are nullable, so implementations must handle both being
     * absent.
     */
    @Composable
    fun RenderItem(
        item: Item<T>,
        isEnabled: Boolean,
        ruleChecker: State<RuleChecker>?,
        position: State<Int>?,
        modifier: Modifier,
        onClick: () -> Unit,
        changePosition: (Int) -> Unit,
        showUnavailable: () -> Unit,
        unregisterActivity: () -> Unit
    )

    // Shows nothing unless an implementation provides its own loader
    @Composable
    fun GetLoaderView(height: Float) {
    }

    enum class ItemPosition {
        VERTICAL,
        HORIZONTAL
    }
}
