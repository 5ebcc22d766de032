package planview.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker

/**
 * The selection state, layout size and orientation an item view exposes. It renders items of type
 * T through RenderItem.
 */
interface SelectorItemComposeViewProperties<T> {
    // The scroll view spaces its items by height and pages by width; isSelected shows its chevrons.
    val height: Dp
    val width: Dp
    val isSelected: Boolean
    val position: ItemPosition

    /**
     * The ruleChecker and ticketNumber states are nullable, so implementations must handle both being
     * absent.
     */
    @Composable
    fun RenderItem(
        item: Item<T>,
        isSelected: Boolean,
        ruleChecker: State<RuleChecker?>?,
        ticketNumber: State<Int>?,
        modifier: Modifier,
        onItemSelected: () -> Unit,
        onTicketNumberUpdated: (Int) -> Unit,
        onMoreInfoPressed: () -> Unit,
        onLessInfoPressed: () -> Unit
    )

    // Shows nothing unless an implementation provides its own loader
    @Composable
    fun LoaderView(height: Dp) {
    }

    enum class ItemPosition {
        VERTICAL,
        HORIZONTAL
    }
}
