/*
 * Holds a lighter, serializable plan model that, like Plan, is equal to another only when their
 * ids match, and toCard turns it into a PlanSummaryCard. Several flags are private and reach
 * callers only through isSingleEntryPlan, and the two covers only through getDisplayCover. The
 * class and several of its fields are open for subclasses to override.
 */
package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.data.plan.data.model.plan.CustomLabel
import com.jalverex.fever.data.plan.data.model.plan.RatingData
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.data.plan.domain.model.plan.PriceInfo
import com.jalverex.fever.home.foryou.model.card.Card
import com.jalverex.fever.home.foryou.model.card.PlanSummaryCard
import java.io.Serializable

@Suppress("EXTERNAL_SERIALIZABLE_IMPL")
open class PlanSummary(
    override val id: Long = 0,
    override val title: String = "",
    override val mainCover: String = "",
    private val topXCover: String? = null,
    open val customLabel: CustomLabel? = null,
    open val priceInfo: PriceInfo = PriceInfo(),
    private val locale: String = "",
    open val ratingData: RatingData = RatingData(),
    private val hasAvailableTickets: Boolean = false,
    private val hasMultipleDays: Boolean = false,
    open val hasMultipleSessions: Boolean = false,
    open val isGiveaway: Boolean = false,
    val videoPreviewCover: String? = null,
    val nextSessionDate: String? = null,
    val cityName: String? = null,
    val locationLabel: LocationLabel,
    val action: Action = Action.None,

    ) : Serializable, IPlan {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Because the classes must match, a subclass instance never equals a plain PlanSummary
        // with the same id.
        return (other as? PlanSummary)?.id == id
    }

    override fun toCard(): Card {
        return PlanSummaryCard(this)
    }

    override fun hashCode(): Int {
        return (id xor (id ushr 32)).toInt()
    }

    fun isSingleEntryPlan(): Boolean {
        // True only when all three flags are false, e.g. available tickets alone make it false.
        return hasAvailableTickets.not() && hasMultipleDays.not() && hasMultipleSessions.not()
    }

    fun getDisplayCover(): String {
        // Prefers topXCover, but both null and an empty string fall back to mainCover.
        return topXCover
            ?.let {
                if (it.isEmpty()) mainCover else it
            }
            ?: mainCover
    }

}
