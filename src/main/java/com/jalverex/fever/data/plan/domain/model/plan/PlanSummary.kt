/*
 * Gives a lighter view of a plan as an open Serializable IPlan. Its private cover fields are
 * exposed only through displayCover and shareUrl, and equality rests on runtime class plus id.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import app.search3.LocationLabel
import app.search3.Parameters
import java.io.Serializable
import rating.CustomLabel
import rating.PriceInfo
import rating.RatingData
import summaryevent.PaymentEvent

open class PlanSummary(
    override val id: Long = 0,
    override val title: String = "",
    private val mainCover: String = "",
    private val topXCover: String? = null,
    open val customLabel: CustomLabel? = null,
    open val priceInfo: PriceInfo = PriceInfo(),
    private val locale: String = "",
    open val ratingData: RatingData = RatingData(false, "", 0f),
    val showIsNewLabel: Boolean = false,
    val hasAvailableTickets: Boolean = false,
    open val isGiveaway: Boolean = false,
    private val videoPreviewCover: String? = null,
    val nextSessionDate: String? = null,
    private val cityName: String? = null,
    val locationLabel: LocationLabel,
    val action: ActionItem = ActionItem.Unknown
) : Serializable, IPlan {

    // Prefers the top-X cover and falls back to the main cover
    val displayCover: String
        get() = if (!topXCover.isNullOrEmpty()) topXCover else shareUrl

    // Summaries are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain PlanSummary,
        // even with the same id; with matching classes only id is compared.
        return if (other == null || javaClass != other.javaClass) false else id == (other as PlanSummary).id
    }

    /**
     * Uses id alone, consistent with equals.
     */
    override fun hashCode() = id.hashCode()

    /**
     * displayCover falls back to this value, so a null or empty topXCover yields mainCover.
     */
    override val shareUrl: String get() = mainCover

    /**
     * Each read builds a new PaymentEvent from this summary.
     */
    override val dateRange: Parameters
        get() = PaymentEvent(this)
}
