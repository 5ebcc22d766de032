/*
 * Fetches plan data from PlanService and post-processes session selector trees before returning
 * them. Both selector lookups send the service result through loadPaginatedLevel, which walks the
 * nested SelectorLevel tree four times: it marks the default session path, recomputes sold-out
 * flags from the leaves upward, copies group hashes onto session items, and numbers depths. The
 * soldOutSessionId field persists across calls, so a value set by getSelectorItemsByPlace or
 * updateSoldOutSession also affects later by-date loads. The remaining overrides pass their
 * arguments straight to the service.
 */
package app.plan.selector2

import app.network.result.Result
import app.network.result.mapSuspend
import app.plan.PlanService
import availability.SessionAvailabilityCalculator
import com.jalverex.fever.data.plan.domain.model.availability.MonthAvailabilityRange
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.Next
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class SelectorRepository(
  private val planService: PlanService,
) : PlanRepository {
  /**
   * Read by resolveSessionAvailability on every load, where the session with this id is forced
   * sold out.
   */
  private var soldOutSessionId = -1L

  override suspend fun getAddOns(planId: Long) = planService.getAddOns(planId)

  override suspend fun getAffiliateData(
    planId: String,
    affiliateCode: String,
  ) = planService.getAffiliateData(planId, affiliateCode)

  override suspend fun getFenvoTor(
    planId: String,
    cityCode: String,
  ) = planService.getFenvoTor(planId, cityCode)

  override suspend fun getAvailabilityDates(
    planId: Long,
    placeId: Long,
    availabilityRange: MonthAvailabilityRange,
    lowAvailabilityThreshold: Int,
  ) = planService.getAvailabilityDates(planId, placeId, availabilityRange, lowAvailabilityThreshold)

  override suspend fun getSelectorItemsByDate(
    planId: Long,
    sessionItemId: Long,
    defaultSessionId: Long,
    selectedDate: String,
    groupBySpace: Boolean,
    currentDate: Calendar,
    affiliateTag: String?,
  ): Result<PaginatedSelectorLevel> {
    return withContext(Dispatchers.Default) {
      planService.getSessionsByDate(planId, sessionItemId, selectedDate, groupBySpace, affiliateTag)
        .mapSuspend { loadPaginatedLevel(it, defaultSessionId, currentDate) }
    }
  }

  override suspend fun getSelectorItemsByPlace(
    planId: Long,
    sessionId: Long,
    defaultSessionId: Long?,
    next: Next?,
    soldOutSessionId: Long,
    groupBySpace: Boolean,
    currentDate: Calendar,
    affiliateTag: String?,
  ): Result<PaginatedSelectorLevel> {
    // Stored before the fetch so the availability pass in loadPaginatedLevel already sees the new
    // id.
    this.soldOutSessionId = soldOutSessionId
    return withContext(Dispatchers.Default) {
      planService.getSessionsByPlace(planId, sessionId, next, groupBySpace, affiliateTag)
        .mapSuspend { loadPaginatedLevel(it, defaultSessionId, currentDate) }
    }
  }

  override fun updateSoldOutSession(sessionId: Long) {
    soldOutSessionId = sessionId
  }

  private suspend fun loadPaginatedLevel(
    paginatedSelectorLevel: PaginatedSelectorLevel,
    defaultSessionId: Long?,
    currentDate: Calendar,
  ): PaginatedSelectorLevel {
    return withContext(Dispatchers.Default) {
      markDefaultSession(paginatedSelectorLevel.level, defaultSessionId)
      refreshSessionAvailability(paginatedSelectorLevel.level, paginatedSelectorLevel.addOns ?: emptyMap(), currentDate)
      applyGroupHash(paginatedSelectorLevel.level)
      // Top-level items get index 1, their nested level also gets 1, and that level's items get 2.
      assignIndices(1, paginatedSelectorLevel.level)
      paginatedSelectorLevel
    }
  }

  // Depth of each item and nested level in the selector tree, starting at the given value.
  private fun assignIndices(
    offset: Int,
    level: SelectorLevel<*>?,
  ) {
    // A null level or null item list ends the recursion, so leaf items get their index without
    // descending further.
    level?.items?.forEach { sessionItem ->
      sessionItem.index = offset
      sessionItem.level?.index = offset
      assignIndices(offset + 1, sessionItem.level)
    }
  }

  private fun <T> refreshSessionAvailability(
    selectorLevel: SelectorLevel<T>,
    addOnsGroupHash: Map<String, List<AddOn>>,
    currentDate: Calendar,
  ): Boolean {
    // Session leaves take their add-ons from the shared entry plus the entry for their own group
    // hash.
    if (selectorLevel is SelectorLevel.Sessions) {
      return resolveSessionAvailability(
        selectorLevel.items,
        addOnsGroupHash.getAddOnsForGroup(selectorLevel.sessionSelectorGroupHash),
        currentDate,
      )
    } else {
      // A parent item is flagged sold out only when its whole subtree is sold out, and no flag is
      // ever cleared. For example, 3 items with 2 sold out returns false. An empty item list
      // returns true because 0 equals 0, and a non-session item without a nested level throws.
      return selectorLevel.items.onEach {
        val itemSoldOut = refreshSessionAvailability(it.level!!, addOnsGroupHash, currentDate)
        if (itemSoldOut) {
          it.isSoldOut = true
        }
      }.filter { it.isSoldOut }.size == selectorLevel.items.size
    }
  }

  private fun <T> markDefaultSession(
    selectorLevel: SelectorLevel<T>,
    defaultSessionId: Long?,
  ): Boolean {
    if (selectorLevel is SelectorLevel.Sessions) {
      return selectSessionById(selectorLevel.items, defaultSessionId) != null
    } else {
      // The search stops at the first branch containing the default session, so only items on that
      // one path get isDefault.
      var hasDefaultSession = false
      for (item in selectorLevel.items) {
        hasDefaultSession = markDefaultSession(item.level!!, defaultSessionId)
        if (hasDefaultSession) {
          item.isDefault = true
          break
        }
      }
      return hasDefaultSession
    }
  }

  private fun selectSessionById(
    list: List<Item<Session>>,
    sessionId: Long?,
  ): Item<Session>? {
    // A null sessionId matches nothing. Otherwise the first item with that id is flagged as
    // default.
    val session: Item<Session>? = list
      .find { sessionId != null && it.value?.id == sessionId }
      ?.also { it.isDefault = true }
    return session
  }

  private fun <T> applyGroupHash(level: SelectorLevel<T>) {
    // Each session item gets its own copy of the enclosing level's hash, so it can be handled
    // later without its level.
    if (level is SelectorLevel.Sessions) {
      level.items.forEach {
        it.sessionSelectorGroupHash = level.sessionSelectorGroupHash
      }
    } else {
      level.items.forEach {
        applyGroupHash(it.level!!)
      }
    }
  }

  private fun resolveSessionAvailability(
    items: List<Item<Session>>,
    addOns: List<AddOn>,
    currentDate: Calendar,
  ): Boolean {
    // isSoldOut is overwritten only when isUnavailable yields a non-null value, and otherwise
    // keeps the flag the service set.
    items.forEach { item -> item.value?.isUnavailable(currentDate)?.let { item.isSoldOut = it } }
    // Applied after the date check so the stored sold-out session stays sold out even if its date
    // is still available.
    val soldOutSession: Item<Session>? = items.find { it.value?.id == soldOutSessionId }
    soldOutSession?.isSoldOut = true
    return SessionAvailabilityCalculator.isSoldOut(items, addOns, currentDate)
  }

  // Add-ons under the empty key apply to every group.
  private fun Map<String, List<AddOn>>.getAddOnsForGroup(groupHash: String?): List<AddOn> {
    return mutableListOf<AddOn>().apply {
      addAll(get("").orEmpty())
      // Skipping a null or empty hash keeps the shared add-ons from being added twice.
      if (!groupHash.isNullOrEmpty()) {
        addAll(get(groupHash).orEmpty())
      }
    }
  }
}
