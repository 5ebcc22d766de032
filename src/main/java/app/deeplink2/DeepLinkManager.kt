/*
 * Turns deep link results streamed by the uploader into app actions, and hands them to the action
 * handler once the app has started. Each emitted link is tracked, then resolved to a DeepLink2,
 * falling back to OpenApp. It is stored as the pending action and performed at once only if
 * handleLoginState has already run; otherwise handleLoginState performs it later. The pending
 * action lives in the companion object, so every instance shares it, and it blocks resolution of
 * further links until ResetPendingAction or handleUri clears it.
 */
package app.deeplink2

import android.net.Uri
import analytics.AnalyticsTracker
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.deeplink.tracking.DeepLinkTrackingData
import app.deeplink.utm.UtmKey
import app.deeplink.utm.defaultUtmParams
import app.deeplink3.ActionHandler
import app.media.UriUploader
import app.remote.api.UrlFetchApi
import app.remote.api.VisibilityApi
import app.search3.ParameterMap
import app.search3.Parameters
import app.tracking.events.AnalyticsEvent
import app.tracking.events.AnalyticsEvent2
import com.jalverex.fever.deeplink.domain.strategy.InvalidLinkException
import deeplink.DeeplinkHandler
import deeplink2.DeepLink
import deeplink2.DeepLink2
import deeplink2.DeepLink2.OpenApp
import deeplink2.resolveDeepLink
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import plan.web.PlanForceOpenWebFeatureChecker
import org.koin.core.context.GlobalContext

/**
 * Manages the retrieval of deep links.
 *
 * Resolved actions are kept as pending until the app reports that it has started,
 * and are then handed over to the deep link handler.
 */
class DeepLinkManager(
    private val branchRepository: UriUploader,
    private val deepLinkHandler: ActionHandler,
    private val analyticsRepository: UrlFetchApi,
    private val shortcutsRepository: VisibilityApi,
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    scope: CoroutineLauncher = ContextCoroutineScope(),
    private val planForceOpenWebFeatureChecker: PlanForceOpenWebFeatureChecker,
) : DeeplinkHandler {

    /**
     * Set by handleLoginState; until then resolved actions only wait as pending.
     */
    private var started = false
    /**
     * Passed to the action handler with every action and reflects the latest handleLoginState
     * call.
     */
    private var userLoggedIn = false

    init {
        // Collection of uploader results starts through the given launcher as soon as the manager
        // is built.
        scope.launchBlock {
            branchRepository.observeResults()
                .collect(DeepLinkFlowCollector())
        }
    }

    override suspend fun openHome() {
        branchRepository.refreshSession()
    }

    override suspend fun handleUri(uri: Uri) {
        // A pending OpenApp would make the collector ignore the result of this upload, so it is
        // dropped first; any other pending action stays and still blocks new links.
        if (pendingAction is OpenApp) {
            pendingAction = null
        }
        branchRepository.uploadImage(uri)
    }

    override suspend fun handleLoginState(isUserLoggedIn: Boolean) {
        started = true
        userLoggedIn = isUserLoggedIn
        // Performs an action that arrived before start, passing the default empty tracking info
        // rather than the link's own.
        pendingAction?.let { performAction(it) }
    }

    suspend fun performAction(action: DeepLink2, trackingInfo: Parameters = ParameterMap()) {
        if (action !is OpenApp) {
            // Shortcuts are hidden whenever an actual deep link action is performed.
            shortcutsRepository.setVisibility(false)
        }
        // ResetPendingAction lets the handler clear the pending slot once this action is done.
        deepLinkHandler.handleAction(action, userLoggedIn, actionHandled = ResetPendingAction, trackingInfo = trackingInfo)
    }

    private suspend fun dispatchAction(action: DeepLink2, trackingInfo: Parameters) {
        // Stored even when performed at once, so later emits are ignored until the handler resets
        // it.
        pendingAction = action
        if (started) {
            performAction(action, trackingInfo)
        }
    }

    private suspend fun resolveDeepLink(deepLink: DeepLink?, deepLinkUrl: String) {
        val trackingInfo = DeepLinkTrackingData(
            deepLink = deepLink,
            branchUrl = deepLinkUrl,
        )

        trackDeepLink(trackingInfo)

        val action = try {
            // A null link or one that throws InvalidLinkException still yields OpenApp, so every
            // resolved emit leads to some action.
            deepLink?.resolveDeepLink(planForceOpenWebFeatureChecker) ?: OpenApp()
        } catch (e: InvalidLinkException) {
            OpenApp()
        }
        dispatchAction(action, trackingInfo)
    }

    suspend fun trackDeepLink(trackingInfo: DeepLinkTrackingData) {
        val deepLink = trackingInfo.deepLink
        // Links that carry a campaign are also reported to the analytics repository
        if (deepLink?.utmParams?.get(UtmKey.UTM_CAMPAIGN) != null) {
            analyticsRepository.fetchUrl(deepLink.deepLink)
        }
        // Links without UTM parameters are reported with defaultUtmParams.
        val utmParams = deepLink?.utmParams ?: defaultUtmParams
        trackingService.trackAction(AnalyticsEvent.UrlOpened(trackingInfo))
        trackingService.trackEvent(AnalyticsEvent2.UrlOpened(utmParams))
    }

    private object ResetPendingAction : (DeepLink2) -> Unit {
        override fun invoke(deepLinkAction: DeepLink2) {
            // Compares by equality, so a finished action clears the slot only when it equals the
            // one still pending.
            if (deepLinkAction == pendingAction) {
                pendingAction = null
            }
        }
    }

    private inner class DeepLinkFlowCollector : FlowCollector<Pair<DeepLink?, String>> {
        override suspend fun emit(value: Pair<DeepLink?, String>) {
            val (deepLink, deepLinkUrl) = value
            // While an action is pending, new results are dropped without being tracked.
            if (pendingAction == null) {
                resolveDeepLink(deepLink, deepLinkUrl)
            }
        }
    }

    companion object {
        /**
         * Shared by all instances of the manager, since it sits in the companion object.
         */
        var pendingAction: DeepLink2? = null
    }
}
