/*
 * Holds the full detail of a plan as a serializable model whose identity rests only on its id.
 * equals and hashCode ignore every other field, so two plans with the same id but different
 * content are treated as equal. toCard wraps the plan in a PlanCard. Small helpers answer
 * questions about places, sessions and selector mode. The countdown check combines the default
 * session, the countdown type that CountdownManager returns for this plan, and the time left as
 * TimeUtils measures it.
 */
package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.common.countdown.CountdownManager
import com.jalverex.fever.common.countdown.CountdownType
import com.jalverex.fever.common.time.TimeUtils
import com.jalverex.fever.data.plan.data.model.plan.CustomLabel
import com.jalverex.fever.data.plan.data.model.plan.RatingData
import com.jalverex.fever.data.plan.domain.model.plan.AccessRule
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import com.jalverex.fever.data.plan.domain.model.plan.PriceInfo
import com.jalverex.fever.data.plan.domain.model.plan.RedirectTo
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.home.foryou.model.card.Card
import com.jalverex.fever.home.foryou.model.card.PlanCard
import java.io.Serializable

@Suppress("EXTERNAL_SERIALIZABLE_IMPL")
class Plan @JvmOverloads constructor(
    override val id: Long = 0,
    val category: String = "",
    val description: String = "",
    val isUrgent: Boolean = false,
    val isTimeless: Boolean = false,
    val is3DSRequired: Boolean = false,
    override val mainCover: String = "",
    override val title: String = "",
    val country: String = "",
    val places: MutableList<Place> = mutableListOf(),
    val gallery: List<String> = mutableListOf(),
    val isGiveaway: Boolean = false,
    val youtubeId: String? = null,
    val hasMultipleSessions: Boolean = false,
    val defaultSession: Session? = null,
    val ratingData: RatingData = RatingData(),
    val customLabel: CustomLabel? = null,
    val lastActiveSessionDate: String? = null,
    private val priceInfo: PriceInfo = PriceInfo(),
    val presentationSettings: PresentationSettings = PresentationSettings(),
    val calendarSelector: Boolean = false,
    val sessionSelectorType: SessionSelectorType = SessionSelectorType.UNKNOWN,
    val shouldDisplayReviews: Boolean = false,
    val accessRule: AccessRule? = null,
    val firstSessionDate: String? = null,
    val lastSessionDate: String? = null,
    val hasAddOns: Boolean = false,
    val locale: String = "",
    val availableLanguages: List<String> = listOf(),
    val selectorSettings: SelectorSettings = SelectorSettings(),
    val redirectTo: RedirectTo? = null,
) : Serializable, IPlan {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class match rejects anything that is not exactly a Plan, so the safe cast below only
        // ever compares ids.
        if (other == null || javaClass != other.javaClass) return false
        other.let {
            return (it as? Plan)?.id == id
        }
    }

    override fun toCard(): Card {
        return PlanCard(this)
    }

    /**
     * Returns false for zero or one place.
     */
    fun hasMultiplePlaces(): Boolean = places.count() > 1

    fun getFirstPlace(): Place? = places.firstOrNull()

    fun hasSessionOrAddOns(): Boolean = defaultSession != null || hasAddOns

    /**
     * A MULTI selector counts only when the session selector is not FREE_SELECTION_MAP; a MULTI
     * plan with a free-selection map returns false.
     */
    fun usesMultiSelector(): Boolean = selectorSettings.type == SelectorSettings.Type.MULTI
            && (sessionSelectorType != SessionSelectorType.FREE_SELECTION_MAP)

    override fun hashCode(): Int {
        // Folds the 64-bit id into 32 bits by XOR of its halves, e.g. id 5 gives 5 and id 1 shl 32
        // gives 1, so equal ids always hash alike, as equals requires.
        return (id xor (id ushr 32)).toInt()
    }

    // Giveaways count down to the default session date, other plans to the last active session date.
    fun isCountdownActive(): Boolean {
        // Without a default session the countdown is never active, giveaway or not.
        if (defaultSession != null) {
            // The countdown type is looked up even for giveaways, though it only decides the
            // result for non-giveaways.
            val countdownType = CountdownManager.get().getCountdownType(this)
            return defaultSession.date.isNotEmpty() &&
                ((isGiveaway) || (countdownType == CountdownType.TIMER)) &&
                TimeUtils.get().getMillisUntil(if (isGiveaway) defaultSession.date else lastActiveSessionDate) > 0
        }
        return false
    }
}
