package planview.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import zv.SelectorViewModel

/**
 * Composes each item of the selector row.
 *
 *  - Marks the item as selected when its index matches the selected index.
 *  - Looks up the state stored for the item's session, if the item is a [Session].
 *  - Tags the item with [SelectorViewEvent.GetView] for tests.
 *  - Selects the item in [selector] when it is clicked.
 *
 * @param selector ViewModel holding the items, the selected index and the session states
 * @param addOnsView Component that renders each item
 *
 * @see RowItemsSpacer Renders the trailing spacer of the row
 */
internal class RowItemsContent(
    val selector: SelectorViewModel,
    val addOnsView: AddOnsView,
    val changed: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerScope: LazyItemScope, index: Int, composer: Composer, i: Int) {
        var i = i
        // When the index bits are unset, they are filled from whether the index changed: 0x20 if
        // it did, 0x10 if not.
        if (i and 0x70 == 0) {
            i = i or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // Skips only when no tracked input changed and the composer allows skipping; otherwise the
        // item is composed again.
        if (i and 721 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    174100548, i, -1,
                    "com.jalverex.fever.feature.planview.compose.component.RowItems.<anonymous>.<anonymous> (SelectorScrollViewCompose.kt:260)"
                )
            }
            // Throws if index is outside items, so items must not shrink below the row's item
            // count.
            val item = (selector.items().value)[index]
            val isSelected = index == selector.selectedIndex().value
            // Only Session items get a state; other items and sessions with no stored entry get
            // null.
            val state = (item.value as? Session)?.let {
                (selector.sessionStates().value)[it.id]
            }
            val apply = Modifier.testTag(SelectorViewEvent.GetView.tag)
            // The group keeps the remembered click lambda stable so renderItem does not see a new
            // callback on every recomposition.
            composer.startReplaceableGroup(511388516)
            val changed1 = composer.changed(selector)
            val changed2 = composer.changed(index as Any)
            var act = composer.rememberedValue()
            // The lambda is rebuilt when the selector or index changes, or on first composition
            // when nothing is stored yet.
            if (changed1 or changed2 || act === Composer.Empty) {
                act = { selector.onItemSelected(index) }
                composer.updateRememberedValue(act)
            }
            composer.endReplaceableGroup()
            // The flags combine a fixed value with bits of changed shifted left by 12 and masked
            // with 0x70000000.
            addOnsView.renderItem(
                item = item,
                isSelected = isSelected,
                sessionState = state,
                listener = null,
                modifier = apply,
                onClickAction = act as () -> Unit,
                onScroll = {},
                onPurchaseAction = {},
                onViewCommittedAction = {},
                changed = 0x6d80c08 or (changed shl 12 and 0x70000000),
                composer = composer,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
