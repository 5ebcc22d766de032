/*
 * Provides loyalty data gated by one experiment flag that is read once and kept, combining stored
 * session preferences with calls to the loyalty service. fetchLoyaltyInfo is the central path: it
 * serves stored info or fetches fresh info, stores a successful result, and pushes status and
 * points to analytics as properties. clearCache and getPointsBenefits both go through it. Most
 * other methods return an error or null when the flag is off, and several read or write preference
 * flags directly.
 */
package app.data.repository

import analytics.AnalyticsTracker
import app.exchange.FeatureFlag
import app.loyalty.LoyaltyReward
import app.loyalty.mapper.toCashBackReward
import app.loyalty.mapper.toPointsReward
import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.map
import app.api.LoyaltyApi2 as LoyaltyService
import app.remote.api.LoyaltyApi2 as LoyaltyDataSource
import app.tags.IoContextQualifier
import app.tracking.events.ActionEventContext
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.data.loyalty.data.model.LoyaltyCashBackRewardDTO
import com.jalverex.fever.data.loyalty.data.model.LoyaltyPointsRewardDTO
import com.jalverex.fever.loyalty.data.model.toLoyaltyBenefitPreview
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits
import experiment.ExperimentManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loyalty.LoyaltyRewardsMapper
import org.koin.mp.KoinPlatformTools
import session.SessionPreferences

class LoyaltyManager(
    private val loyaltyService: LoyaltyService,
    private val preferencesController: SessionPreferences = KoinPlatformTools.defaultContext().get().get(),
    private val experimentManager: ExperimentManager = KoinPlatformTools.defaultContext().get().get(),
    private val trackingService: AnalyticsTracker = KoinPlatformTools.defaultContext().get().get(),
    private val ioScope: CoroutineScope = CoroutineScope(KoinPlatformTools.defaultContext().get().get<CoroutineContext>(IoContextQualifier))
) : LoyaltyDataSource, LoyaltyRewardsMapper {

    // Evaluated once; the experiment decides whether the loyalty feature is available.
    private val loyaltyEnabled: Lazy<Boolean> = lazy { experimentManager.isFeatureEnabled(FeatureFlag.Loyalty) }

    /**
     * Sends the points count as a tracking property; the value is null when the info has no status
     * or no points.
     */
    private fun trackPoint(loyaltyInfo: LoyaltyInfo) {
        trackingService.addProperty(ActionEventContext.LoyaltyPoints(loyaltyInfo.loyaltyStatus?.loyaltyPoints?.points))
    }

    private fun trackStatus(loyaltyInfo: LoyaltyInfo) {
        trackingService.addProperty(ActionEventContext.LoyaltyStatus(loyaltyInfo.loyaltyStatus?.id))
    }

    /**
     * Launches on the IO scope and returns at once. The fetch skips stored info, so a successful
     * response overwrites what is stored, while a failed one changes nothing.
     */
    override fun clearCache() {
        ioScope.launch {
            fetchLoyaltyInfo(returnCacheIfAvailable = false)
        }
    }

    /**
     * Answers from the stored tooltip-closed flag, which refreshLoyaltyInfo sets to true.
     */
    override fun isLoyaltyActive(): Boolean = preferencesController.hasClosedLoyaltyPointsTooltip()

    override suspend fun getBenefitPreview(
        cartId: String,
        paymentMethodType: PaymentMethodType?,
        installmentsCount: Int?
    ): Result<LoyaltyBenefitPreview> {
        // With the flag off, no service call is made and the caller gets this error.
        if (!isInfoCached()) return Result.Error("feature not enabled")
        val loyaltyBenefitPreview = loyaltyService.getLoyaltyBenefitPreview(
            cartId = cartId,
            paymentMethodType = paymentMethodType,
            installmentsCount = installmentsCount
        )
        // Converts the service response to the domain preview through map.
        return loyaltyBenefitPreview.map { it -> it.toLoyaltyBenefitPreview() }
    }

    override fun refreshLoyaltyInfo() {
        preferencesController.setHasClosedLoyaltyPointsTooltip(true)
    }

    suspend fun getCachedLoyaltyInfo(): LoyaltyInfo? {
        return preferencesController.getLoyaltyInfo()
    }

    override fun isInfoCached(): Boolean {
        // The experiment manager is asked only on first access; later calls return that same
        // value.
        return loyaltyEnabled.value
    }

    // Serves the stored info when allowed and present; otherwise fetches it and stores the result.
    override suspend fun fetchLoyaltyInfo(returnCacheIfAvailable: Boolean): Result<LoyaltyInfo> =
        if (!isInfoCached()) {
            Result.Error()
        } else {
            if (returnCacheIfAvailable) {
                // When the caller accepts stored info and some is present, both tracking calls run
                // and the return leaves the whole function, since let is inline. A null stored
                // value falls through to the network fetch.
                getCachedLoyaltyInfo()?.let { loyaltyInfo ->
                    trackStatus(loyaltyInfo)
                    trackPoint(loyaltyInfo)
                    return Result.Success(loyaltyInfo)
                }
            }
            // The service result is returned unchanged. Only a success is stored and tracked, so a
            // failed fetch leaves earlier stored info in place.
            loyaltyService.getLoyaltyInfo().also { status ->
                status.getOrNull()?.let { loyaltyInfo ->
                    preferencesController.setLoyaltyInfo(loyaltyInfo)
                    trackStatus(loyaltyInfo)
                    trackPoint(loyaltyInfo)
                }
            }
        }

    override fun mapRewards(loyaltyCashReward: LoyaltyCashBackRewardDTO?, loyaltyPointsReward: LoyaltyPointsRewardDTO?): LoyaltyReward? =
        if (!isInfoCached()) {
            null
        } else {
            // Cash-back takes precedence: with both DTOs present, only the cash-back reward is
            // built; with only points, the points reward; with neither, null.
            loyaltyCashReward?.let { it -> it.toCashBackReward() } ?: loyaltyPointsReward?.let { it -> it.toPointsReward() }
        }

    override fun isEnrolled(): Boolean {
        // True only when the flag is on and the stored onboarding flag is set; setEnrolled writes
        // that same flag.
        return isInfoCached() && preferencesController.isLoyaltyShouldShowOnboarding
    }

    override fun setEnrolled(value: Boolean) {
        preferencesController.isLoyaltyShouldShowOnboarding = value
    }

    override fun getLoyaltyType(): LoyaltyType? {
        if (!isInfoCached()) return null
        // Also null when no current city is stored.
        return preferencesController.currentCity?.loyaltyType
    }

    override suspend fun getPointsBenefits(
        planId: String
    ): Result<LoyaltyPointsBenefits> {
        val cityId = preferencesController.currentCityId
        // Passes true, so stored info is used when present and the network is hit only when
        // nothing is stored. With the flag off, fetchLoyaltyInfo errors and the status becomes
        // null.
        val userStatus = fetchLoyaltyInfo(true).getOrNull()?.loyaltyStatus?.id
        // A missing city id or status id gives an error without calling the service.
        return if (cityId == null || userStatus == null) {
            Result.Error()
        } else {
            loyaltyService.getLoyaltyPointsBenefits(planId, cityId, userStatus)
        }
    }
}
