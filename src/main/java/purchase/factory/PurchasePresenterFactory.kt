/*
 * Builds a deeplink handler for an activity by wiring a DeepLinkManager from collaborators created
 * fresh on each create call. The session side wraps a Branch session builder in SessionState. The
 * action side gets repositories from AppComponent and WalletModule. The tracker and the web
 * feature checker are resolved from Koin's global context, so that context must be started before
 * create runs.
 */
package purchase.factory

import analytics.AnalyticsTracker
import android.app.Activity
import app.deeplink2.DeepLinkManager
import app.deeplink3.ActionHandler
import app.deeplink3.DeepLinkActionHandler
import deeplink.DeeplinkHandler
import deeplink.DeeplinkHandlerFactory
import app.deeplink5.SessionState
import app.media.UriUploader as DeepLinkState
import component.AppComponent
import app.di.EkDefaultProvider
import app.di.EkMDefaultProvider
import io.branch.referral.Branch
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import plan.web.PlanForceOpenWebFeatureChecker
import wallet.WalletModule

/**
 * Builds the deeplink handler for an activity from the app's dependencies.
 */
object PurchasePresenterFactory : DeeplinkHandlerFactory {
    private fun createSessionState(activity: Activity): DeepLinkState {
        // Wraps the Branch builder for this activity in SessionState and returns it under the
        // DeepLinkState alias.
        return createSessionBuilder(activity).run { SessionState(this) }
    }

    private fun createSessionBuilder(activity: Activity): Branch.InitSessionBuilder {
        return Branch.sessionBuilder(activity)
    }

    private fun createPurchaseDependencies(activity: Activity): ActionHandler {
        // The activity is held only weakly, so the handler does not keep it reachable after it is
        // destroyed; the application context is passed separately.
        val activityContextHolder = WeakReference(activity)
        val ticketApi = AppComponent.get().provideUserTicketsRepository()
        val voucherApi = AppComponent.get().provideVouchersRepository()
        val loyaltyApi = AppComponent.get().provideLoyaltyRepository()
        val dorraLioRepository = WalletModule.defaultModule.dorraLioRepository()
        val applicationContext = AppComponent.get().provideApplication().applicationContext

        return DeepLinkActionHandler(
            activity = activityContextHolder,
            userTicketsRepository = ticketApi,
            vouchersRepository = voucherApi,
            loyaltyRepository = loyaltyApi,
            dorraLioRepository = dorraLioRepository,
            applicationContext = applicationContext
        )
    }

    /**
     * Each call creates a new session state, action handler and pair of providers, so handlers
     * made for different activities share none of these instances.
     */
    override fun create(activity: Activity): DeeplinkHandler {
        return DeepLinkManager(
            branchRepository = createSessionState(activity),
            deepLinkHandler = createPurchaseDependencies(activity),
            analyticsRepository = EkDefaultProvider(),
            shortcutsRepository = EkMDefaultProvider(),
            trackingService = GlobalContext.get().get<AnalyticsTracker>(),
            planForceOpenWebFeatureChecker = GlobalContext.get().get<PlanForceOpenWebFeatureChecker>(),
        )
    }
}
