/*
 * Two ways a selector level publishes its item list; only SetItems can carry maps, keyed by
 * session id, of observable rule checkers and ticket counts.
 */
package app.booking.selection

import androidx.compose.runtime.MutableState
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker

sealed class ItemsState<T>(
    internal open val items: List<Item<T>>,
    private val hasSamePosition: Boolean = false,
    open val hasAvailableData: Boolean = false,
    open val sessionRuleCheckerMap: Map<Long, MutableState<RuleChecker>>? = null,
    open val sessionTicketNumberMap: Map<Long, MutableState<Int>>? = null
) {
    /**
     * Carries just the items and the availability flag; both session maps stay null.
     */
    data class AddItems<T>(
        override val items: List<Item<T>>,
        override val hasAvailableData: Boolean
    ) : ItemsState<T>(items = items, hasAvailableData = hasAvailableData)

    /**
     * The session maps are filled only when the store builds this from Session items; otherwise
     * they default to null.
     */
    data class SetItems<T>(
        override val items: List<Item<T>>,
        override val hasAvailableData: Boolean = false,
        override val sessionRuleCheckerMap: Map<Long, MutableState<RuleChecker>>? = null,
        override val sessionTicketNumberMap: Map<Long, MutableState<Int>>? = null
    ) :
        ItemsState<T>(
            items = items,
            hasAvailableData = hasAvailableData,
            sessionRuleCheckerMap = sessionRuleCheckerMap,
            sessionTicketNumberMap = sessionTicketNumberMap
        )
}
