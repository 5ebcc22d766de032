/*
 * Holds Compose state for a selector: the item list, selected index, scroll target index, and rule
 * checkers and counters keyed by id. updateItems replaces the list and resets the selection
 * through resolveIndex and setSelectedIndex, while appendItems only extends the list. The scroll
 * methods pick a target from the visible range and step past sold-out items with
 * findNextAvailableIndex. They write only the scroll index and send a tracking event.
 */
package app.selector.view

import analytics.AnalyticsTracker
import app.di.ServiceLocator
import androidx.compose.runtime.mutableIntStateOf as mutableIntState
import androidx.compose.runtime.mutableStateOf as mutableState
import androidx.compose.foundation.lazy.LazyListItemInfo as VisibleItem
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.findStartIndex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.math.roundToInt
import tracking.PlanEvent

/**
 * planId defaults to -1 and is used only in tracking events. trackingService is resolved from the
 * service locator when not passed.
 */
data class SelectorViewState<T>(
    val planId: Long = -1,
    val trackingService: AnalyticsTracker = ServiceLocator.getRootScope()
        .getDependency(AnalyticsTracker::class, null, null)
) {
    /**
     * Set by appendItems and cleared by updateItems. resolveIndex reads it to decide whether to
     * keep the current selection.
     */
    private var hasAppended = false
    private val _items: MutableState<MutableList<Item<T>>> = mutableState(mutableListOf())
    val items: State<List<Item<T>>> = _items
    /**
     * Evaluated during construction, while the list is still empty and hasAppended is false, so it
     * takes findStartIndex of an empty list. The same holds for the scroll index below.
     */
    private val _selectedIndex: MutableState<Int> = mutableIntState(resolveIndex())
    val selectedIndex: State<Int> = _selectedIndex
    private val _scrollIndex: MutableState<Int> = mutableIntState(resolveIndex())
    val scrollIndex: State<Int> = _scrollIndex
    private val _ruleCheckers: MutableState<Map<Long, State<RuleChecker>>> = mutableState(mapOf())
    val ruleCheckers: State<Map<Long, State<RuleChecker>>> = _ruleCheckers
    private val _counters: MutableState<Map<Long, State<Int>>> = mutableState(emptyMap())
    val counters: State<Map<Long, State<Int>>> = _counters

    internal fun appendItems(newItems: List<Item<T>>) {
        hasAppended = true
        // A new list is assigned instead of mutating the old one, so the MutableState registers a
        // change and observers recompose.
        _items.value = (_items.value + newItems).toMutableList()
    }

    /**
     * After appendItems with a non-empty list, the current selection is kept. Otherwise the start
     * index is recomputed from the list.
     */
    fun resolveIndex() = if (!hasAppended || _items.value.isEmpty()) {
        items.value.findStartIndex()
    } else {
        this.selectedIndex.value
    }

    fun scrollForward(visibleItems: List<VisibleItem>, fromStart: Boolean) {
        val pos = if (fromStart) {
            ScrollPosition.START
        } else {
            ScrollPosition.MIDDLE
        }

        // visibleItems must be non-empty, because first() and last() throw on an empty list.
        // Example: visible indices 4..10 give (4+10)/2 = 7, plus 2 = 9, and the forward search
        // starts at 9.
        val firstVisible = computeMidpointIndex(visibleItems, pos) + 2
        _scrollIndex.value = findNextAvailableIndex(firstVisible, StepDirection.INCREMENT)
        trackingService.trackAction(PlanEvent.TimeSlotArrowLaterTapped(planId))
    }

    fun scrollBackward(visibleItems: List<VisibleItem>, fromEnd: Boolean) {
        val pos = if (fromEnd) {
            ScrollPosition.END
        } else {
            ScrollPosition.MIDDLE
        }

        // With END and visible indices 4..9, 6.5 rounds to 7, then minus 2 gives 5. MIDDLE would
        // floor to 6 and give 4.
        val nextVisible = computeMidpointIndex(visibleItems, pos) - 2
        _scrollIndex.value = findNextAvailableIndex(nextVisible, StepDirection.DECREMENT)
        trackingService.trackAction(PlanEvent.TimeSlotArrowEarlierTapped(planId))
    }

    private fun computeMidpointIndex(visibleItems: List<VisibleItem>, positionType: ScrollPosition) =
        when (positionType) {
            ScrollPosition.END -> ((visibleItems.first().index + visibleItems.last().index) / 2f).roundToInt()
            ScrollPosition.START,
            ScrollPosition.MIDDLE -> (visibleItems.first().index + visibleItems.last().index) / 2
        }

    /**
     * Walks from nextIndex in the given direction until it reaches an item that is not sold out.
     * If the walk leaves the list, it returns the original request clamped to the list bounds
     * instead.
     */
    private fun findNextAvailableIndex(nextIndex: Int, action: StepDirection): Int {
        var index = nextIndex
        var finalIndex: Int? = null
        while (finalIndex == null) {
            // Example: size 5, nextIndex 3, with items 3 and 4 sold out. The walk reaches 5, which
            // is out of range, so it returns 3.
            if ((index < 0 || index >= items.value.size)) {
                // Out of range: clamp the requested start index
                return when {
                    nextIndex < 0 -> 0
                    nextIndex >= items.value.size -> items.value.lastIndex
                    else -> nextIndex
                }
            }

            finalIndex = if (items.value[index].isSoldOut) {
                null
            } else {
                index
            }

            // The step runs even after a match, which is harmless because the loop ends once
            // finalIndex is set.
            when (action) {
                StepDirection.INCREMENT -> index++
                StepDirection.DECREMENT -> index--
            }
        }

        return finalIndex
    }

    fun updateItems(
        newItems: List<Item<T>>,
        ruleCheckers: Map<Long, State<RuleChecker>>?,
        countersMap: Map<Long, State<Int>>?,
    ) {
        // A null map keeps the previous rule checkers or counters. Resetting hasAppended makes
        // resolveIndex recompute the start index.
        hasAppended = false
        _items.value = newItems.toMutableList()
        if (ruleCheckers != null) {
            _ruleCheckers.value = ruleCheckers
        }
        if (countersMap != null) {
            _counters.value = countersMap
        }

        setSelectedIndex(resolveIndex())
    }

    /**
     * Moves the selection and the scroll target together. The scroll methods change only the
     * scroll target.
     */
    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
        _scrollIndex.value = index
    }

    companion object

    private enum class ScrollPosition {
        START,
        END,
        MIDDLE
    }
}
