package availability

import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import java.util.Calendar

/**
 * Whether a level of sessions has nothing left to buy: every session is sold out, past or out of
 * tickets at [Calendar] time, or needs items of a type (any of its rule's needed types) that no
 * add-on of the group can still be bought for.
 */
object SessionAvailabilityCalculator {
    fun isSoldOut(items: List<Item<Session>>, addOns: List<AddOn>, currentDate: Calendar): Boolean {
        val offered = addOns.filter { it.purchasableState == AddOn.PurchasableState.ENABLED }.map { it.itemType }.toSet()
        return items.all { item ->
            val session = item.value
            val needed = session?.rule?.neededItemTypes.orEmpty().filter { it.minQuantity > 0 }
            item.isSoldOut || session == null || session.isUnavailable(currentDate) ||
                (needed.isNotEmpty() && needed.none { it.type in offered })
        }
    }
}
