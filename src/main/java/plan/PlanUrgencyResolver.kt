/*
 * Picks an urgency label for a plan from how soon its last active session date arrives, derives a
 * discount from its id, and combines the label with expiration checks in isUrgent.
 */
package plan

import com.jalverex.fever.data.plan.domain.model.plan.Plan

import app.date.DateUtil

import java.util.Random

class PlanUrgencyResolver(private val dateUtil: DateUtil) {

    companion object {
        /**
         * Five days in milliseconds: 5 × 24 × 3,600 × 1,000 = 432,000,000.
         */
        private const val FIVE_DAYS_IN_MILLIS = 432_000_000L
    }

    enum class UrgencyLabel {
        NONE,
        LAST_TICKETS,
        TIMER
    }

    private fun isWithinFiveDays(plan: Plan) = plan.lastActiveSessionDate
        .takeUnless { it.isNullOrEmpty() }
        ?.let { dateUtil.millisUntil(it) < FIVE_DAYS_IN_MILLIS }
        ?: false

	fun getUrgencyLabel(plan: Plan): UrgencyLabel {
		return if (plan.defaultSession == null || !plan.isUrgent) {
			UrgencyLabel.NONE
		} else if (isWithinFiveDays(plan)) {
			UrgencyLabel.TIMER
		} else {
			UrgencyLabel.LAST_TICKETS
		}
	}

	fun getRandomizedDiscount(plan: Plan): Int {
		val random = Random()
		// The id's last digit sets the base, then 0 to 4 is added, so id 47 gives 30 to 34; id -3
		// leaves remainder -3, which falls to 30.
		val discount = when ((plan.id % 10).toInt()) {
			in 0..3 -> 20
            in 4..6 -> 25
			else -> 30
		}
		// Next Int is exclusive
		val discountWithRandom = discount + random.nextInt(5)
		return discountWithRandom
	}

    fun isUrgent(plan: Plan?): Boolean {
        val defaultSession = plan?.defaultSession ?: return false
        val urgencyLabel = getUrgencyLabel(plan)

        val expirationIso = if (plan.isGiveaway) {
            defaultSession.expirationIso
        } else {
            plan.lastActiveSessionDate
        } ?: ""

        // The default session's expiration must be set even when a non-giveaway checks
        // lastActiveSessionDate instead.
        return defaultSession.expirationIso.isNotEmpty() &&
            (plan.isGiveaway || urgencyLabel == UrgencyLabel.TIMER) &&
            dateUtil.millisUntil(expirationIso) > 0
    }
}
