/*
 * Filters a mixed list of purchase items by item type and by whether each item is selected and
 * unlocked. Most filters then cast the result to a typed list. These casts are unchecked and rely
 * on the filter's own type test. isSelectionLocked decides the lock state for each item type, and
 * BookingData.isSeatingRequired combines two of these filters.
 */
package booking2

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun List<ItemToPurchase<*>>.filterAddOns() = filter { it.item is AddOnUI } as List<ItemToPurchase<AddOnUI>>

/**
 * Keeps every session, plus add-ons whose category is SESSION_AS_ADD_ON.
 */
fun List<ItemToPurchase<*>>.filterSessionAndAddOns() =
    filter { it.item is Session || (it.item as AddOnUI).category == AddOnUI.Category.SESSION_AS_ADD_ON }

@Suppress("UNCHECKED_CAST")
fun List<ItemToPurchase<*>>.filterStandaloneAddOns() =
    filter {
        // Standalone means the add-on has no rule, at least one ticket, and is not disabled.
        it.item is AddOnUI &&
            it.item.rule == null &&
            it.ticketNumber > 0 &&
            !it.isSelectionLocked()
    } as List<ItemToPurchase<AddOnUI>>

/**
 * Compares exact runtime classes, so subclasses of kClass do not match.
 */
fun List<ItemToPurchase<*>>.filterByItemClass(kClass: KClass<out ItemToPurchaseProperties>) = filter {
    it.item::class == kClass
}

@Suppress("UNCHECKED_CAST")
fun List<ItemToPurchase<*>>.filterSelectedAddOns() = filter {
    it.item is AddOnUI &&
        it.ticketNumber > 0 &&
        !it.isSelectionLocked()
} as List<ItemToPurchase<AddOnUI>>

@Suppress("UNCHECKED_CAST")
fun List<ItemToPurchase<*>>.filterSessionsWithTickets() = filter {
    it.item is Session &&
        it.ticketNumber > 0 &&
        !it.isSelectionLocked()
} as List<ItemToPurchase<Session>>

@Suppress("UNCHECKED_CAST")
fun List<ItemToPurchase<*>>.filterSessions() = filter {
    it.item is Session
} as List<ItemToPurchase<Session>>

/**
 * A session is locked when unavailable and an add-on when disabled; any other item type is never
 * locked.
 */
fun ItemToPurchase<*>.isSelectionLocked() = when (this.item) {
    is Session -> (item as Session).isUnavailable()
    is AddOnUI -> (item as AddOnUI).isDisabled()
    else -> false
}

/**
 * An empty list gives false, where all() alone would give true.
 */
fun List<ItemToPurchase<*>>.allItemsLocked() = isNotEmpty() && all { it.isSelectionLocked() }

fun MutableList<ItemToPurchase<*>>.removeSessionItems() {
    removeIf { it.item is Session }
}
