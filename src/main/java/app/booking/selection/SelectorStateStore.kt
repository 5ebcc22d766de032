/*
 * Holds one selector level's item list and current selection as LiveData for the UI to observe.
 * setItems looks at the first item: if its value is a Session, it also builds one Compose state
 * per session for the rule checker and the ticket count. refreshSessionValues later writes into
 * those states in place rather than posting a new ItemsState. So refreshing only has an effect
 * after setItems has been called with sessions, and it does nothing after addItems or before any
 * set.
 */
package app.booking.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

/**
 * Class that stores all the state related to each level inside the Selector screen.
 * It allows making different actions with the items displayed: add, select, change, etc
 */
class SelectorStateStore<T>(private val type: SelectorType) {

    private val _itemsState = MutableLiveData<ItemsState<T>>()
    val itemsState: LiveData<ItemsState<T>> = _itemsState

    private val _selectedItemState = MutableLiveData<ItemSelectedState<T>>()
    val selectedItem: LiveData<ItemSelectedState<T>> = _selectedItemState

    fun addItems(items: List<Item<T>>, hasAvailableData: Boolean) {
        _itemsState.value = ItemsState.AddItems(items, hasAvailableData)
    }

    fun selectItem(itemSelected: Item<T>) {
        _selectedItemState.value = ItemSelectedState(itemSelected)
    }

    fun setItems(items: List<Item<T>>, hasAvailableData: Boolean) {
        // items must be non-empty, or first() throws NoSuchElementException. Only the first value
        // picks the branch, and a null first value takes the plain path.
        val mostCommonType = items.first().value
        if (mostCommonType is Session) {
            setItemsWithSessions(items, hasAvailableData)
        } else {
            _itemsState.value = ItemsState.SetItems(items, hasAvailableData)
        }
    }

    private fun setItemsWithSessions(
        items: List<Item<T>>,
        hasAvailableData: Boolean
    ) {
        val sessionRuleCheckerMap = mutableMapOf<Long, MutableState<RuleChecker>>()
        val sessionTicketNumberMap = mutableMapOf<Long, MutableState<Int>>()

        // Erasure means this cast is not checked per element; values are only read as Session once
        // they are known to be non-null.
        @Suppress("UNCHECKED_CAST")
        val sessionItems = items as List<Item<Session>>
        sessionItems.forEach { item ->
            val session = item.value
            if (session != null) {
                // Entries are keyed by session id, so a later item with the same id overwrites the
                // earlier entries; every ticket count starts at 0.
                sessionRuleCheckerMap[session.id] = mutableStateOf(session.ruleChecker.copy())
                sessionTicketNumberMap[session.id] = mutableIntStateOf(0)
            }
        }

        _itemsState.value = ItemsState.SetItems(
            items = items,
            hasAvailableData = hasAvailableData,
            sessionRuleCheckerMap = sessionRuleCheckerMap,
            sessionTicketNumberMap = sessionTicketNumberMap
        )
    }

    private fun updateRuleCheckers(
        sessionRuleCheckerMap: Map<Long, MutableState<RuleChecker>>?,
        itemToPurchase: ItemToPurchase<Session>
    ) {
        // A null map or an id missing from it skips the write without error.
        sessionRuleCheckerMap?.get(itemToPurchase.item.id)?.value =
            itemToPurchase.item.ruleChecker.copy()
    }

    private fun updateTicketNumbers(
        sessionTicketNumberMap: Map<Long, MutableState<Int>>?,
        itemToPurchase: ItemToPurchase<Session>
    ) {
        sessionTicketNumberMap?.get(itemToPurchase.item.id)?.value =
            itemToPurchase.ticketNumber
    }

    fun refreshSessionValues(sessionItemToPurchaseList: List<ItemToPurchase<Session>>) {
        // Any state other than SetItems, including no value yet, returns early. Observers of each
        // MutableState see the new values, but itemsState itself is not re-emitted.
        val updatedState = _itemsState.value as? ItemsState.SetItems ?: return
        val rulesMap = updatedState.sessionRuleCheckerMap
        val ticketNumMap = updatedState.sessionTicketNumberMap
        sessionItemToPurchaseList.forEach { itemToPurchase ->
            updateRuleCheckers(rulesMap, itemToPurchase)
            updateTicketNumbers(ticketNumMap, itemToPurchase)
        }
    }
}
