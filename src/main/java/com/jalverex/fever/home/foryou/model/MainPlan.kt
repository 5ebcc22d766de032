/*
 * Describes a plan for display: its content, rating, price, session dates, selector and
 * presentation settings, and flags such as add-ons, urgency, 3DS and timeless. As a Serializable,
 * it needs every non-null property value to be serializable for Java serialization to succeed.
 * equals and hashCode are overridden to use only id, so two instances with the same id but other
 * differing fields match in sets and maps. The generated copy and toString still cover all
 * properties.
 */
package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.data.plan.data.model.plan.CustomLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import java.io.Serializable
import rating.PriceInfo

data class MainPlan(
    val id: Long,
    val title: String,
    val mainCover: String,
    val category: String,
    val description: String,
    val youtubeId: String?,
    val ratingData: RatingDataDTO,
    val baseLocale: String,
    val gallery: List<String>,
    val multipleSessions: Boolean = false,
    val priceInfo: PriceInfo,
    val firstActiveSessionDate: String?,
    val lastActiveSessionDate: String?,
    val firstSessionDate: String?,
    val lastSessionDate: String?,
    val customLabel: CustomLabelDTO?,
    val sessionSelectorType: SessionSelectorType,
    val defaultSession: PlanSession?,
    val isCalendarSelector: Boolean = false,
    val translationLanguages: List<String>,
    val shouldDisplayFeaturedReviewAnswers: Boolean = false,
    val hasAddOns: Boolean = false,
    val selectorSettings: SelectorSettings,
    val citySlug: String,
    val citySlugLanguage: String,
    val isUrgent: Boolean = false,
    val is3dsRequired: Boolean = false,
    val isTimeless: Boolean = false,
    val type: PlanType,
    val hasMultipleSessions: Boolean = false,
    val presentationSettings: PresentationSettings = PresentationSettings()
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null, or any object whose class is not exactly MainPlan, is unequal.
        return if (other == null || MainPlan::class.java != other.javaClass) {
            false
        } else {
            val plan = other as MainPlan
            id == plan.id
        }
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int. For id = 2^32 + 5, id ushr 32 is 1, and the xor gives
        // 2^32 + 4, which truncates to 4.
        return (id xor (id ushr 32)).toInt()
    }
}
