package purchase.factory

import analytics.AnalyticsTracker
import android.app.Activity
import app.deeplink2.DeepLinkManager
import app.deeplink3.ActionHandler
import app.deeplink3.DeepLinkActionHandler
import deeplink.DeeplinkHandler
import deeplink.DeeplinkHandlerFactory
import deeplink.branch.SessionState
import deeplink.init.DeepLinkState
import component.AppComponent
import io.branch.referral.Branch
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import plan.web.PlanForceOpenWebFeatureChecker
import wallet.WalletModule

/**
 * Builds the deeplink handler for an activity from the app's dependencies.
 */
object PurchasePresenterFactory : DeeplinkHandlerFactory {
    /**
     * Wraps the Branch session builder for this activity so the handler receives a DeepLinkState
     * rather than a Branch type.
     */
    private fun createSessionState(activity: Activity): DeepLinkState {
        return createSessionBuilder(activity).run { SessionState(this) }
    }

    private fun createSessionBuilder(activity: Activity): Branch.InitSessionBuilder {
        return Branch.sessionBuilder(activity)
    }

    private fun createPurchaseDependencies(activity: Activity): ActionHandler {
        // Holds the activity weakly so the handler does not keep a finished activity alive;
        // longer-lived work uses the application context instead.
        val activityContextHolder = WeakReference(activity)
        val ticketApi = AppComponent.get().provideUserTicketsRepository()
        val voucherApi = AppComponent.get().provideVouchersRepository()
        val loyaltyApi = AppComponent.get().provideLoyaltyRepository()
        val dorraLioRepository = WalletModule.get().dorraLioRepository()
        val applicationContext = AppComponent.get().provideApplication().applicationContext

        return DeepLinkActionHandler(
            contextHolder = activityContextHolder,
            ticketApi = ticketApi,
            voucherApi = voucherApi,
            loyaltyApi = loyaltyApi,
            dorraLioRepository = dorraLioRepository,
            applicationContext = applicationContext
        )
    }

    /**
     * Each call builds a fresh session state and action handler bound to the given activity;
     * repositories come from AppComponent and the tracker and feature checker from Koin.
     */
    override fun create(activity: Activity): DeeplinkHandler {
        return DeepLinkManager(
            sessionState = createSessionState(activity),
            purchaseDependencies = createPurchaseDependencies(activity),
            userRepository = AppComponent.get().provideUserRepository(),
            firebaseRepository = AppComponent.get().firebaseRepository(),
            analyticsTracker = GlobalContext.get().get<AnalyticsTracker>(),
            planForceOpenWebFeatureChecker = GlobalContext.get().get<PlanForceOpenWebFeatureChecker>(),
        )
    }
}
