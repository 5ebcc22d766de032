/*
 * Holds the state of one booking: the plan, the items chosen for purchase, selector values stored
 * by integer key, and seat hold data. The lookup helpers read fixed keys of levelInformation and
 * cast the untyped values they find. A missing key or a value of an unexpected type gives null
 * instead of an exception. The seating fields are vars so they can be set after the object is
 * built.
 */
package booking2

import com.jalverex.fever.data.plan.domain.model.plan.IPlace
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.data.plan.domain.model.shop.Shop
import java.io.Serializable

data class BookingData(
    val plan: Plan = Plan(),
    val itemsToPurchase: MutableList<ItemToPurchase<*>> = mutableListOf(),
    val levelInformation: MutableMap<Int, SessionSelectorLevelProperties> = mutableMapOf(),
    val shop: Shop? = null,
    var seatingPoolId: String? = null,
    var seatingToken: String? = null,
    var releaseSeatsRemainingSeconds: Long? = null,
    var seatsExpiresAt: String? = null,
    val sessionSelectorGroupHash: String? = null
) : Serializable {
    /**
     * Takes the Session in the first entry of the level-0 list and returns its currency; first()
     * throws if that list is empty.
     */
    fun getFirstSessionKey(): String? = levelInformation[LEVEL_0]?.let {
        (it.value as? List<*>)?.first()?.let { session -> (session as? Item<*>)?.value as? Session }?.currency
    }

    fun getLocale(): String? = levelInformation[LEVEL_1]?.let {
        (it.value as? IPlace)?.locale
    }

    fun findItemBySessionId(sessionId: String): ItemToPurchase<Session>? =
        itemsToPurchase
            .filterSessions()
            .firstOrNull { it.item.id.toString() == sessionId }

    /**
     * Entries that are not an Item wrapping a Session are skipped, and ids are compared as
     * strings.
     */
    fun findSessionById(sessionId: String): Session? =
        levelInformation[LEVEL_0]?.let {
            (it.value as? List<*>)?.firstOrNull { item ->
                (item as? Item<*>)?.let {
                    (it.value as? Session)?.id?.toString() == sessionId
                } ?: false
            }?.let { item -> (item as? Item<*>)?.value as? Session }
        }

    fun getTimeValue() = levelInformation[LEVEL_2]?.value as? TimeValue

    /**
     * Seating is needed when any unlocked session has tickets, or when no seating token is held
     * and an unlocked add-on is selected.
     */
    fun isSeatingRequired(): Boolean = itemsToPurchase.filterSessionsWithTickets().isNotEmpty() ||
        (seatingToken.isNullOrBlank() && itemsToPurchase.filterSelectedAddOns().isNotEmpty())

    companion object {
        // Keys of levelInformation
        private const val LEVEL_0: Int = 102
        private const val LEVEL_1: Int = 103
        // The key values do not follow the order of the names: LEVEL_2 has the lowest key.
        private const val LEVEL_2: Int = 101
    }
}
