/*
 * Turns a purchase amount and optional loyalty benefits into one display state. resolveState first
 * asks findRedeemablePoints, which reads the account balance through the loyalty repository, how
 * many points can be burned. A positive answer selects the matching redemption step, and
 * computeBurnedPoints works out what the discounted price still earns. With nothing redeemable,
 * the amount is compared to the threshold, and above it computeEarnedPoints counts whole earning
 * intervals times the multiplier. The class keeps no state of its own, and -1 from
 * findRedeemablePoints marks benefits that have no redemption configuration.
 */
package app.loyalty.points

import app.network.result.getOrNull
import app.remote.api.LoyaltyApi2
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsState
import com.jalverex.fever.loyalty.model.LoyaltyPointsCollection
import kotlin.math.floor
import kotlin.math.max

class DefaultLoyaltyBenefitsStateResolver(
    private val loyaltyRepository: LoyaltyApi2,
) : LoyaltyBenefitsStateResolver {

    override suspend fun resolveState(
        amount: Float,
        loyaltyPointsBenefits: LoyaltyPointsBenefits?,
    ): LoyaltyPointsBenefitsState {

        // Null benefits mean loyalty does not apply, so the account is never fetched.
        if (loyaltyPointsBenefits == null) return LoyaltyPointsBenefitsState.Disabled

        // May suspend on the account fetch; the result is -1, 0 or the points of one redemption
        // step.
        val redeemablePoints = findRedeemablePoints(loyaltyPointsBenefits, amount)

        return when {
            // Only benefits without pointsRedemption give -1; the state carries the threshold but
            // no price figures.
            redeemablePoints == -1 -> LoyaltyPointsBenefitsState.Undefined.Burning(
                loyaltyPointsBenefits.threshold.amount,
                loyaltyPointsBenefits.threshold.currency
            )
            redeemablePoints > 0 -> {
                val steps = loyaltyPointsBenefits.pointsRedemption?.steps
                // The step is matched by its points value; null steps or no match fall through to
                // the undefined burning state.
                val step = steps?.firstOrNull { it.points == redeemablePoints }
                if (step != null) {
                    // Clamped at zero so a discount above the price never gives a negative total;
                    // amount 30 with discount 10 gives 20.
                    val discountedTotal = max(amount - step.discount, 0f)
                    // pointsToEarn is based on the discounted price, not the original amount.
                    LoyaltyPointsBenefitsState.Burning(
                        threshold = loyaltyPointsBenefits.threshold.amount,
                        currency = loyaltyPointsBenefits.threshold.currency,
                        pointsToEarn = computeBurnedPoints(
                            loyaltyPointsBenefits = loyaltyPointsBenefits,
                            finalPrice = discountedTotal
                        ),
                        price = amount,
                        discount = step.discount,
                        priceAfterDiscount = discountedTotal,
                        pointsToUse = redeemablePoints,
                    )
                } else LoyaltyPointsBenefitsState.Undefined.Burning(
                    loyaltyPointsBenefits.threshold.amount,
                    loyaltyPointsBenefits.threshold.currency
                )
            }
            // Reached when no points are redeemable, either from a zero balance or because the
            // first step is unaffordable; an amount equal to the threshold is not under it.
            isUnderThreshold(loyaltyPointsBenefits, amount) -> LoyaltyPointsBenefitsState.UnderThreshold(
                threshold = loyaltyPointsBenefits.threshold.amount,
                currency = loyaltyPointsBenefits.threshold.currency,
            )
            else -> {
                // Null when the benefits have no pointsCollection, which leads to the undefined
                // earning state.
                val pointsEarned: Int? = computeEarnedPoints(
                    loyaltyPointsCollection = loyaltyPointsBenefits.pointsCollection,
                    amount = amount
                )
                when {
                    pointsEarned == null -> LoyaltyPointsBenefitsState.Undefined.Earning(
                        threshold = loyaltyPointsBenefits.threshold.amount,
                        currency = loyaltyPointsBenefits.threshold.currency,
                    )
                    else -> LoyaltyPointsBenefitsState.Earning(
                        threshold = loyaltyPointsBenefits.threshold.amount,
                        currency = loyaltyPointsBenefits.threshold.currency,
                        pointsToEarn = pointsEarned
                    )
                }
            }
        }
    }

    fun computeEarnedPoints(
        loyaltyPointsCollection: LoyaltyPointsCollection?,
        amount: Float,
    ): Int? {
        return loyaltyPointsCollection?.let {
            // The interval count is truncated before multiplying: amount 25, interval 10,
            // multiplier 1.5 gives 2 intervals, 3.0, then 3 points.
            floor((amount / it.earningInterval).toInt() * it.multiplier)
                .toInt()
        }
    }

    suspend fun findRedeemablePoints(
        loyaltyPointsBenefits: LoyaltyPointsBenefits,
        amount: Float,
    ): Int {
        // Cached account data is accepted, and a null anywhere along the chain counts as 0 points.
        val accountPoints = loyaltyRepository.fetchLoyaltyInfo(returnCacheIfAvailable = true)
            .getOrNull()?.loyaltyStatus?.loyaltyPoints?.points ?: 0
        return when {
            // A zero balance returns 0 before pointsRedemption is checked, so a missing redemption
            // config then still yields 0 rather than -1.
            accountPoints == 0 -> 0
            loyaltyPointsBenefits.pointsRedemption == null -> -1
            // Steps are ordered, so only the leading steps the account and amount can afford are redeemable
            else -> loyaltyPointsBenefits.pointsRedemption.steps
                .takeWhile { it.points <= accountPoints && it.discount <= amount }
                .lastOrNull()?.points ?: 0
        }
    }

    fun computeBurnedPoints(
        loyaltyPointsBenefits: LoyaltyPointsBenefits,
        finalPrice: Float,
    ): Int {
        return when {
            // A discounted price below the threshold earns nothing; threshold 10 and final price 8
            // give 0.
            isUnderThreshold(loyaltyPointsBenefits, finalPrice) -> 0
            else -> computeEarnedPoints(
                loyaltyPointsCollection = loyaltyPointsBenefits.pointsCollection,
                amount = finalPrice
            ) ?: 0
        }
    }

    /**
     * Strict comparison, so an amount exactly at the threshold counts as reaching it.
     */
    fun isUnderThreshold(
        loyaltyPointsBenefits: LoyaltyPointsBenefits,
        amount: Float,
    ) = loyaltyPointsBenefits.threshold.amount > amount

    companion object
}
