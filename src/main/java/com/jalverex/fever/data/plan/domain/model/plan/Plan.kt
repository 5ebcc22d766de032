/*
 * Describes a plan's full detail as a Serializable IPlan whose constructor gives every field a
 * default, so a Plan can be built from any subset of values. The derived properties below read the
 * stored fields each time they are read. Equality and hashing use only id, so two Plans with the
 * same id match in sets and maps even when other fields differ.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import app.search3.Parameters
import java.io.Serializable
import rating.CustomLabel
import rating.PriceInfo
import rating.RatingData
import summaryevent.PaymentEvent

class Plan(
    override val id: Long = 0,
    val category: String = "",
    val description: String = "",
    val isUrgent: Boolean = false,
    val isTimeless: Boolean = false,
    val is3DSRequired: Boolean = false,
    private val mainCover: String = "",
    override val title: String = "",
    val places: MutableList<PlanDetailPlace> = mutableListOf(),
    val gallery: MutableList<String> = mutableListOf(),
    val isGiveaway: Boolean = false,
    val youtubeId: String? = null,
    val hasMultipleSessions: Boolean = false,
    val defaultSession: PlanSession? = null,
    val ratingData: RatingData = RatingData(false, "", 0f),
    val customLabel: CustomLabel? = null,
    val lastActiveSessionDate: String? = null,
    val priceInfo: PriceInfo = PriceInfo(),
    val presentationSettings: PresentationSettings = PresentationSettings(),
    val calendarSelector: Boolean = false,
    val sessionSelectorType: SessionSelectorType = SessionSelectorType.UNKNOWN,
    val accessRule: AccessRule? = null,
    val firstSessionDate: String? = null,
    val lastSessionDate: String? = null,
    val hasAddOns: Boolean = false,
    val locale: String = "",
    val availableLanguages: List<String> = emptyList(),
    val selectorSettings: SelectorSettings = SelectorSettings(),
    val redirectTo: RedirectTo? = null,
) : Serializable, IPlan {

    /**
     * Empty or single-entry lists give false; because places is mutable, the result can change
     * after construction.
     */
    val hasMultiplePlaces: Boolean get() = places.size > 1

    val hasSessionsOrAddOns: Boolean get() = defaultSession != null || hasAddOns

    /**
     * Both conditions must hold, so a MULTI selector over FREE_SELECTION_MAP still gives false.
     */
    val hasMultiSelector: Boolean get() = selectorSettings.type == SelectorSettings.Type.MULTI &&
        sessionSelectorType != SessionSelectorType.FREE_SELECTION_MAP

    /**
     * Null when places is empty.
     */
    val firstPlace: PlanDetailPlace? get() = places.firstOrNull()

    override val shareUrl: String get() = mainCover

    /**
     * Each read builds a new PaymentEvent from this plan.
     */
    override val dateRange: Parameters
        get() = PaymentEvent(this)

    // Plans are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any non-Plan gives false; otherwise only the ids decide.
        return if (other == null || Plan::class.java != other.javaClass) false else id == (other as Plan).id
    }

    /**
     * Uses the same single field as equals, so equal plans hash alike.
     */
    override fun hashCode() = id.hashCode()
}
