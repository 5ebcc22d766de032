/*
 * Builds the text for a plan's loyalty benefits bottom sheet from one LoyaltyPointsBenefitsState,
 * all within the constructor. The init block sets the sheet to Loading, maps the state through
 * toBenefitsState, sets it to Ready and then sends an analytics event carrying planId. Burning
 * shows a discount and, if any, points to earn. Earning shows only points to earn. Both Undefined
 * variants and UnderThreshold show only the threshold description, and any other variant shows an
 * empty description. Money amounts go through formatAmount, which uses the device's default
 * language.
 */
package app.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.AnalyticsTracker

import app.loyalty.events.LoyaltyDisclaimerEvent
import app.support.formatCurrency

import app.resources3.ResourceProvider

import com.jalverex.fever.R
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsState

import java.util.Locale

import locator.ServiceLocator

class PlanBenefitsViewModel(
    loyaltyPointsBenefitsState: LoyaltyPointsBenefitsState,
    planId: String,
    private val resourcesProvider: ResourceProvider = ServiceLocator.instance
        .container().scopeRegistry().rootScope().get(ResourceProvider::class, null, null),
    trackingService: AnalyticsTracker = ServiceLocator.instance
        .container().scopeRegistry().rootScope().get(AnalyticsTracker::class, null, null)
) : ViewModel() {

    /**
     * The sheet's three sections: a description that is always present, plus discount and earning
     * parts that can each be hidden.
     */
    data class BenefitsState(
        val descriptionState: DescriptionState,
        val burningState: BurningState,
        val earningState: EarningState
    )

    data class DescriptionState(
        val message: String
    )

    /**
     * Show carries ready-formatted strings, so the view does no formatting of its own.
     */
    sealed class BurningState {
        object Hidden : PlanBenefitsViewModel.BurningState()
        data class Show(
            val message: String,
            val originalPrice: String,
            val priceAfterDiscount: String
        ) : PlanBenefitsViewModel.BurningState()
    }

    sealed class EarningState {
        object Hidden : PlanBenefitsViewModel.EarningState()
        data class Show(
            val points: String
        ) : PlanBenefitsViewModel.EarningState()
    }

    private val benefitsState = MutableLiveData<PlanBenefitsViewModel.BenefitsState>()
    fun getBenefitsState(): LiveData<PlanBenefitsViewModel.BenefitsState> = benefitsState

    /**
     * This is published separately from benefitsState so the view can tell loading from ready.
     */
    private val sheetState = MutableLiveData<PlanBenefitsViewModel.SheetState>()
    fun getSheetState(): LiveData<PlanBenefitsViewModel.SheetState> = sheetState

    /**
     * Both values are set synchronously during construction, so an observer that attaches later
     * receives only the latest value, Ready, along with the filled benefitsState.
     */
    init {
        sheetState.value = PlanBenefitsViewModel.SheetState.Loading

        benefitsState.value = toBenefitsState(loyaltyPointsBenefitsState)
        sheetState.value = PlanBenefitsViewModel.SheetState.Ready

        trackingService.trackAction(LoyaltyDisclaimerEvent.LoadLoyaltyPointsPlanViewInfo(planId))
    }

    private fun toBenefitsState(
        loyaltyPointsBenefitsState: LoyaltyPointsBenefitsState
    ): PlanBenefitsViewModel.BenefitsState {
        return when (loyaltyPointsBenefitsState) {
            is LoyaltyPointsBenefitsState.Burning -> {
                // The description puts the formatted threshold into the earning string, the same
                // string the Earning and undefined branches use.
                val description = resourcesProvider.getString(R.string.loyalty__plan_view__bottom_sheet__earning)
                    .format(formatAmount(loyaltyPointsBenefitsState.threshold, loyaltyPointsBenefitsState.currency))

                val originalPrice = formatAmount(loyaltyPointsBenefitsState.price, loyaltyPointsBenefitsState.currency)
                val priceAfterDiscount = formatAmount(loyaltyPointsBenefitsState.priceAfterDiscount, loyaltyPointsBenefitsState.currency)

                // The discount message formats the raw pointsToUse number, while the two prices
                // are currency-formatted.
                val message = resourcesProvider.getString(R.string.loyalty__plan_view__bottom_sheet__benefit_discount)
                    .format(loyaltyPointsBenefitsState.pointsToUse)

                // Zero or negative points to earn hide the earning section. For example,
                // pointsToEarn 0 gives EarningState.Hidden, while 50 gives the points label filled
                // with 50.
                val pointsToEarn = if (loyaltyPointsBenefitsState.pointsToEarn > 0) {
                    resourcesProvider.getString(R.string.loyalty__points_label).format(loyaltyPointsBenefitsState.pointsToEarn)
                } else {
                    null
                }

                PlanBenefitsViewModel.BenefitsState(
                    descriptionState = PlanBenefitsViewModel.DescriptionState(message = description),
                    burningState = PlanBenefitsViewModel.BurningState.Show(
                        message = message,
                        originalPrice = originalPrice,
                        priceAfterDiscount = priceAfterDiscount
                    ),
                    earningState = pointsToEarn?.let {
                        PlanBenefitsViewModel.EarningState.Show(points = it)
                    } ?: PlanBenefitsViewModel.EarningState.Hidden
                )
            }
            is LoyaltyPointsBenefitsState.Earning -> {
                val description = resourcesProvider.getString(R.string.loyalty__plan_view__bottom_sheet__earning)
                    .format(formatAmount(loyaltyPointsBenefitsState.threshold, loyaltyPointsBenefitsState.currency))

                // Unlike the Burning branch, there is no check for zero here, so zero points to
                // earn is still shown.
                val pointsToEarn = resourcesProvider.getString(R.string.loyalty__points_label)
                    .format(loyaltyPointsBenefitsState.pointsToEarn)

                PlanBenefitsViewModel.BenefitsState(
                    descriptionState = PlanBenefitsViewModel.DescriptionState(message = description),
                    burningState = PlanBenefitsViewModel.BurningState.Hidden,
                    earningState = PlanBenefitsViewModel.EarningState.Show(points = pointsToEarn)
                )
            }
            is LoyaltyPointsBenefitsState.Undefined.Burning -> {
                // Both Undefined variants and UnderThreshold use only threshold and currency, so
                // they produce the same sheet.
                buildUndefinedState(
                    threshold = loyaltyPointsBenefitsState.threshold,
                    currency = loyaltyPointsBenefitsState.currency
                )
            }
            is LoyaltyPointsBenefitsState.Undefined.Earning -> {
                buildUndefinedState(
                    threshold = loyaltyPointsBenefitsState.threshold,
                    currency = loyaltyPointsBenefitsState.currency
                )
            }
            is LoyaltyPointsBenefitsState.UnderThreshold -> {
                buildUndefinedState(
                    threshold = loyaltyPointsBenefitsState.threshold,
                    currency = loyaltyPointsBenefitsState.currency
                )
            }
            else -> {
                // Any other variant gets an empty description and both sections hidden.
                PlanBenefitsViewModel.BenefitsState(
                    descriptionState = PlanBenefitsViewModel.DescriptionState(message = ""),
                    burningState = PlanBenefitsViewModel.BurningState.Hidden,
                    earningState = PlanBenefitsViewModel.EarningState.Hidden
                )
            }
        }
    }

    /**
     * Only the language code of the default locale, such as "en", is passed to formatCurrency, not
     * the country.
     */
    private fun formatAmount(amount: Float, currency: String): String {
        val locale = Locale.getDefault().language
        return formatCurrency(amount, locale, currency)
    }

    /**
     * Builds the description-only sheet from the threshold, using the same string as the Burning
     * and Earning branches.
     */
    private fun buildUndefinedState(
        threshold: Float,
        currency: String
    ): PlanBenefitsViewModel.BenefitsState {
        val description = resourcesProvider.getString(R.string.loyalty__plan_view__bottom_sheet__earning)
            .format(formatAmount(threshold, currency))

        return PlanBenefitsViewModel.BenefitsState(
            descriptionState = PlanBenefitsViewModel.DescriptionState(message = description),
            burningState = PlanBenefitsViewModel.BurningState.Hidden,
            earningState = PlanBenefitsViewModel.EarningState.Hidden
        )
    }

    /**
     * The sheet moves only from Loading to Ready, both inside init, and does not change afterward.
     */
    sealed class SheetState {
        object Loading : PlanBenefitsViewModel.SheetState()
        object Ready : PlanBenefitsViewModel.SheetState()
    }
}
