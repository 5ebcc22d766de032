/*
 * Routes one incoming deep link action to the screen it names. When the action needs a login and
 * the user is not logged in, only the login screen opens. Otherwise each action type goes to its
 * own handler. Most handlers first try to run a navigation object on the current activity when it
 * is a MainActivity. When it is not, they build an Intent and launch it on a new back stack with
 * MainActivity underneath. All handlers share the weakly held activity and the `context` fallback,
 * and most report completion through the `actionHandled` callback.
 */
package app.deeplink3

import android.app.Activity
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.coroutine.scope.ContextCoroutineScope
import app.network.result.handle
import app.remote.api.LoyaltyApi2
import app.remote.api.TicketApi
import app.remote.api.VoucherApi
import app.search.filters.PreSelectedFilterParams
import app.search.filters.PreselectedCategory
import app.search3.Parameters
import app.tracking2.DefaultPlanDetailTrackingInfo
import app.dorralio.DorraLioPreview
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.feature.login.once.ui.RenreLixActivity
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.LoginActivity
import com.jalverex.fever.loyalty.ui.activity.LoyaltyInfoActivity
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import analytics.SourceName
import deeplink2.DeepLink2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference
import app.calnevel.DorraLioRepository
import app.search.ui2.SearchItem.Query as SearchQuery

/**
 * The activity is held through a WeakReference, so `activity.get()` may return null at any call.
 * Every path must then cope with that, usually by falling back to `applicationContext`.
 */
class DeepLinkActionHandler(
    private val activity: WeakReference<Activity>,
    internal val userTicketsRepository: TicketApi,
    private val vouchersRepository: VoucherApi,
    private val loyaltyRepository: LoyaltyApi2,
    private val dorraLioRepository: DorraLioRepository,
    private val applicationContext: Context,
    internal val scope: CoroutineScope = ContextCoroutineScope()
) : ActionHandler {

    companion object {
        const val MAX_ACTIONS = 8
    }

    /**
     * On the login branch the callback is never invoked. The login screen opens only if the
     * activity is still alive and neither finishing nor destroyed; otherwise the action is
     * silently dropped.
     */
    override suspend fun handleAction(action: DeepLink2, isUserLogged: Boolean, source: String, trackingInfo: Parameters, actionHandled: (action: DeepLink2) -> Unit) {
        if (action.requiredLoggedIn && !isUserLogged) {
            Log.d("LOG::SplashViewModel", "go to login")
            activity.get()?.takeIf {
                it.isFinishing.not() && it.isDestroyed.not()
            }?.let {
                LoginActivity.start(
                    activity = it,
                    clearTask = true,
                    preferredLoginType = action.primaryLoginMethod,
                    eventSource = action.eventSource
                )
            }
        } else {
            // Action types without a dedicated branch fall through to `invokeAndOpenMain`, which
            // reports them handled and shows the main screen.
            when (action) {
                is DeepLink2.GoToTicket -> handleTicketDetail(action, actionHandled)
                is DeepLink2.GoToTicketList -> handleRenreLix(actionHandled, action)
                is DeepLink2.GoToPlan -> handlePlanById(action, source, trackingInfo, actionHandled)
                is DeepLink2.OpenExternalBrowser -> handleCloseTask(action, actionHandled)
                is DeepLink2.GoToShop -> handleShop(action, source, trackingInfo, actionHandled)
                is DeepLink2.GoToSession -> handlePlanBySession(action, source, trackingInfo, actionHandled)
                is DeepLink2.GoToUser -> handleSessionAction(actionHandled, action)
                is DeepLink2.RedeemVoucher -> handleVoucher(action, actionHandled)
                is DeepLink2.RedeemReferralVoucher -> handleReferralVoucher(action, actionHandled)
                is DeepLink2.TransferTicket -> handleMainScreen(action, actionHandled)
                is DeepLink2.GoToSettings -> handleLegalSettings(actionHandled, action)
                is DeepLink2.GoToLoyalty -> handleLoyaltyAction(source, actionHandled, action)
                is DeepLink2.OpenTypeform -> handleWebView(actionHandled, action)
                is DeepLink2.SearchFilterByCategory -> handleSearch(action, trackingInfo, actionHandled)
                is DeepLink2.GoToDorraLio -> logDorraLioId(action, actionHandled)
                is DeepLink2.DorraLioWristbandAction -> handleCodeRedeem(action, source, trackingInfo, actionHandled)
                else -> invokeAndOpenMain(actionHandled, action)
            }
        }
    }

    /**
     * For any loyalty type other than POINTS, only MainActivity is started and the loyalty screen
     * is skipped. The callback runs on both paths.
     */
    private suspend fun handleLoyaltyAction(source: String, onActionHandled: (action: DeepLink2) -> Unit, action: DeepLink2) {
        if (loyaltyRepository.getLoyaltyType() != LoyaltyType.POINTS) {
            MainActivity.start(context)
        } else {
            runOnMainActivity(LoyaltyInfoLaunchCoroutine(source)) ?: run {
                Intent(context, LoyaltyInfoActivity::class.java).apply {
                    putExtra("LOYALTY_EVENT_SOURCE", source)
                }.also {
                    startWithBackStack(it)
                }
            }
        }
        onActionHandled(action)
    }

    /**
     * Does nothing but invoke the callback when the activity is gone. Otherwise MainActivity opens
     * only if no browser package could take the URL.
     */
    private suspend fun handleCloseTask(action: DeepLink2.OpenExternalBrowser, onActionHandled: (action: DeepLink2) -> Unit) {
        activity.get()?.let {
            if (!tryOpenInPackage(it, action.url)) {
                MainActivity.start(it)
            }
            // The one-second pause sits between starting the browser or main screen and removing
            // this task. This lets the new screen be launched before `finishAndRemoveTask` runs.
            delay(1000)
            it.finishAndRemoveTask()
        }
        onActionHandled(action)
    }

    private suspend fun handlePlanBySession(action: DeepLink2.GoToSession, source: String, trackingInfo: Parameters, onActionHandled: (action: DeepLink2) -> Unit) {
        openPlanDetail(action.entityId, PlanLookupMode.BY_SESSION, source, trackingInfo, params = action.params)
        onActionHandled(action)
    }

    private suspend fun handlePlanById(action: DeepLink2.GoToPlan, source: String, trackingInfo: Parameters, onActionHandled: (action: DeepLink2) -> Unit) {
        // The referral is applied before the plan screen opens, and the same code is also
        // forwarded to that screen.
        action.referral?.let {
            vouchersRepository.applyReferral(it)
        }
        openPlanDetail(action.entityId, PlanLookupMode.BY_PLAN_ID, source, trackingInfo, action.referral, action.params)
        onActionHandled(action)
    }

    /**
     * The callback is passed to `BottomNavCoroutine` and is not called here. On the fallback path
     * only MainActivity starts, so the action is never reported handled from this method.
     */
    private suspend fun handleSessionAction(onActionHandled: (action: DeepLink2) -> Unit, action: DeepLink2) {
        runOnMainActivity(BottomNavCoroutine(onActionHandled, action)) ?: run {
            MainActivity.start(context)
        }
    }

    private suspend fun handleVoucher(action: DeepLink2.RedeemVoucher, onActionHandled: (action: DeepLink2) -> Unit) {
        // Both paths pass the same voucher id. The fallback marks it as not a referral voucher,
        // unlike `handleReferralVoucher`.
        runOnMainActivity(VouchersLaunchCoroutine(action)) ?: run {
            Intent(context, VouchersActivity::class.java).apply {
                putExtra("voucher_id", action.entityId)
                putExtra("is_referral_voucher", false)
            }.also {
                startWithBackStack(it)
            }
        }
        onActionHandled(action)
    }

    private suspend fun handleReferralVoucher(action: DeepLink2.RedeemReferralVoucher, onActionHandled: (action: DeepLink2) -> Unit) {
        // Mirrors `handleVoucher` except that the fallback Intent sets `is_referral_voucher` to
        // true.
        runOnMainActivity(OpenVouchersAction(action)) ?: run {
            Intent(context, VouchersActivity::class.java).apply {
                putExtra("voucher_id", action.entityId)
                putExtra("is_referral_voucher", true)
            }.also {
                startWithBackStack(it)
            }
        }
        onActionHandled(action)
    }

    private suspend fun handleSearch(action: DeepLink2.SearchFilterByCategory, trackingInfo: Parameters, onActionHandled: (action: DeepLink2) -> Unit) {
        // The category id from the link serves as both the display name and the search query. For
        // example, a link with `entityId` "music" yields a query named "music" that searches
        // "music".
        val preselectedCategory = SearchQuery(
            name = action.entityId,
            query = action.entityId
        )

        val preSelectedFilterParams = PreSelectedFilterParams(
            preselectedCategory = PreselectedCategory(
                selected = preselectedCategory
            )
        )

        // The block ignores its MainActivity argument and starts SearchActivity through `context`,
        // which at this point resolves to that activity. The fallback passes the same four values
        // as Intent extras.
        runOnMainActivity {
            SearchActivity.start(context, true, false, preSelectedFilterParams, trackingInfo)
        } ?: run {
            Intent(context, SearchActivity::class.java).apply {
                putExtra("SHOW_BACK_BUTTON", true)
                putExtra("SHOW_KEYBOARD", false)
                putExtra("PRESELECTED_FILTER_PARAMS", preSelectedFilterParams)
                putExtra("TRACKING_INFO", trackingInfo)
            }.also {
                startWithBackStack(it)
            }
        }
        onActionHandled(action)
    }

    private suspend fun handleLegalSettings(onActionHandled: (action: DeepLink2) -> Unit, action: DeepLink2) {
        runOnMainActivity(OpenLegalSettingsAction()) ?: run {
            startWithBackStack(Intent(context, UserLegalSettingsActivity::class.java))
        }
        onActionHandled(action)
    }

    /**
     * Here the callback fires before anything is launched. When the activity is gone, the page
     * opens through a new-task Intent built from `applicationContext`.
     */
    private fun handleWebView(onActionHandled: (action: DeepLink2) -> Unit, action: DeepLink2.OpenTypeform ) {
        onActionHandled(action)
        activity.get()?.let {
            DynamicWebViewActivity.start(it, action.entityId, "", 0)
        } ?: run {
            startWebView(action.entityId)
        }
    }

    private fun logDorraLioId(action: DeepLink2.GoToDorraLio, onActionHandled: (action: DeepLink2) -> Unit) {
        Log.d("Virtual wallet id", "Virtual wallet id: ${action.entityId ?: "NONE"}")
        // The id is logged with "NONE" substituted when it is null; the action is then handled
        // like any unmatched one.
        invokeAndOpenMain(onActionHandled, action)
    }

    private suspend fun handleShop(action: DeepLink2.GoToShop, source: String, trackingInfo: Parameters, onActionHandled: (action: DeepLink2) -> Unit) {
        openPlanDetail(action.entityId, PlanLookupMode.SHOP, source, trackingInfo)
        onActionHandled(action)
    }

    private suspend fun handleTicketDetail(action: DeepLink2.GoToTicket, onActionHandled: (action: DeepLink2) -> Unit) {
        // The fallback opens the ticket screen on top of a rebuilt MainActivity stack, flagged to
        // navigate back.
        runOnMainActivity(OpenTicketDetailAction(action)) ?: run {
            openTicketDetail(action.entityId)
        }
        onActionHandled(action)
    }

    private suspend fun handleRenreLix(onActionHandled: (action: DeepLink2) -> Unit, action: DeepLink2) {
        // The parameter is typed as the base action, so the pair is read through a safe cast. Any
        // other type yields (null, null) and takes the tab path.
        val (userId, userToken) = (action as? DeepLink2.GoToTicketList)?.let { it.userId to it.userToken }
            ?: (null to null)

        // The standalone ticket screen opens only when both user id and token are present. Only
        // that path invokes the callback directly.
        if (userId != null && userToken != null) {
            RenreLixActivity.start(context, userId, userToken)
            onActionHandled(action)
        } else {
            // The callback goes to `SelectTabAction`. On the MainActivity fallback it is not
            // called.
            runOnMainActivity(SelectTabAction(onActionHandled, action)) ?: run {
                MainActivity.start(context)
            }
        }
    }

    private suspend fun handleMainScreen(action: DeepLink2.TransferTicket, onActionHandled: (action: DeepLink2) -> Unit) {
        // The handler itself is passed in so `OpenTicketLookupAction` can reach its members. The
        // callback is only forwarded, never called here.
        runOnMainActivity(OpenTicketLookupAction(onActionHandled, action, this)) ?: run {
            MainActivity.start(context)
        }
    }

    private fun invokeAndOpenMain(onActionHandled: (action: DeepLink2) -> Unit, action: DeepLink2) {
        // The callback always runs first. MainActivity then starts only when a live activity
        // exists and is not already a MainActivity; with a null activity nothing is opened.
        onActionHandled(action)
        activity.get()?.let {
            if (it !is MainActivity) {
                MainActivity.start(context)
            }
        }
    }

    // Runs the block on the current activity if it is the MainActivity, otherwise returns null.
    internal suspend fun runOnMainActivity(actionMainActivity: suspend (MainActivity) -> Unit): Unit? =
        (activity.get() as? MainActivity)?.let { actionMainActivity(it) }

    /**
     * Shared by the session, plan and shop handlers. Their `Unit?` result from `runOnMainActivity`
     * signals success: null means no MainActivity was current, which triggers the Intent fallback.
     */
    internal suspend fun openPlanDetail(
        entityId: String,
        type: PlanLookupMode,
        source: String,
        trackingInfo: Parameters,
        referralCode: String? = null,
        params: HashMap<String, String> = HashMap()
    ) {
        // Only SHOP opens the shop fragment; both other modes open the plan detail fragment.
        val initialFragment = when (type) {
            PlanLookupMode.SHOP -> PlanDetailNavigation.FragmentType.SHOP
            else -> PlanDetailNavigation.FragmentType.PLAN_DETAIL
        }
        runOnMainActivity(PlanDetailLaunchCoroutine(type, entityId, this, source, trackingInfo, initialFragment, referralCode, params)) ?: run {
            // Exactly one of the three id arguments receives `entityId`, chosen by mode. For
            // example, BY_SESSION with "42" gives sessionId "42" with planId and shopId null.
            startWithBackStack(
                PlanDetailActivity.createIntent(
                    context = context,
                    planId = if (type == PlanLookupMode.BY_PLAN_ID) entityId else null,
                    shopId = if (type == PlanLookupMode.SHOP) entityId else null,
                    sessionId = if (type == PlanLookupMode.BY_SESSION) entityId else null,
                    source = source,
                    trackingInfo = DefaultPlanDetailTrackingInfo(source = source, trackingInfo = trackingInfo),
                    planType = initialFragment,
                    referralCode = referralCode,
                    params = params
                )
            )
        }
    }

    /**
     * Opens on top of a rebuilt MainActivity stack, with `should_navigate_back` set to true.
     */
    private fun openTicketDetail(ticketId: String) {
        Intent(context, TicketDetailActivity::class.java).apply {
            putExtra("ticket_id", ticketId)
            putExtra("should_navigate_back", true)
        }.also {
            startWithBackStack(it)
        }
    }

    /**
     * Internal rather than private, so other code holding this handler can open the wallet detail.
     * The fallback tags the source as a deep link.
     */
    internal suspend fun openDorraLioDetail(dorraLioPreview: DorraLioPreview) {
        runOnMainActivity(DorraLioLaunchCoroutine(dorraLioPreview)) ?: run {
            startWithBackStack(
                Intent(context, DorraLioDetailActivity::class.java).apply {
                    putExtra("VIRTUAL_WALLET_PREVIEW", dorraLioPreview)
                    putExtra("VIRTUAL_WALLET_DETAIL_EVENT_SOURCE", SourceName.SOURCE_DEEP_LINK.sourceName)
                }
            )
        }
    }

    /**
     * The new-task flag is needed because `context` may be the application context, and Android
     * refuses to start an activity from a non-activity context without it.
     */
    private fun startWebView(url: String) {
        Intent(context, DynamicWebViewActivity::class.java).apply {
            putExtra("extra_url", url)
            putExtra("extra_title", "")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also {
            context.startActivity(it)
        }
    }

    /**
     * The network result is routed to two handler objects, each holding this handler, the action
     * and the callback. Whether and when the action is reported handled depends on those objects.
     */
    private suspend fun handleCodeRedeem(action: DeepLink2.DorraLioWristbandAction, source: String, trackingInfo: Parameters, onActionHandled: (action: DeepLink2) -> Unit) {
        dorraLioRepository.redeemCode(
            walletId = action.entityId,
            code = action.code,
            control = action.control
        ).handle(
            onError = RestErrorHandler(onActionHandled, action, this),
            onSuccess = WristbandActionHandler(this, onActionHandled, action, source, trackingInfo)
        )
    }

    /**
     * Prefers the Chrome package whenever it is among the matches; otherwise takes the first
     * match. An empty list gives null.
     */
    private fun pickBrowserPackage(packages: List<String>): String? =
        if (packages.contains("com.android.chrome")) "com.android.chrome" else packages.firstOrNull()

    /**
     * Yields an empty list when the package manager is null. The result is the package names of
     * activities able to view the URL.
     */
    private fun queryBrowserPackages(activity: Activity, url: String): List<String> {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return activity.packageManager
            ?.queryIntentActivities(browserIntent, 1048576)
            ?.map { it.activityInfo.packageName }
            ?: emptyList()
    }

    /**
     * Returns true only when a package was chosen, an Intent pinned to it resolves, and the
     * activity was started. Any other outcome returns false, so the caller opens MainActivity
     * instead.
     */
    private fun tryOpenInPackage(activity: Activity, url: String): Boolean {
        val packageName = pickBrowserPackage(queryBrowserPackages(activity, url))

        return if (packageName != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage(packageName)
            }.takeIf { intent ->
                intent.resolveActivity(activity.packageManager) != null
            }?.also { intent ->
                activity.startActivity(intent)
            } != null
        } else {
            false
        }
    }

    /**
     * Re-evaluated on every access. Successive reads within one handler can therefore switch from
     * the activity to the application context if the activity is collected in between.
     */
    val context: Context
        get() = activity.get() ?: applicationContext

    /**
     * Builds a back stack of MainActivity's declared parents, then a fresh MainActivity, then the
     * target. It is sent as a PendingIntent, so it also launches when `context` is only the
     * application context. Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
     * PendingIntent and refresh its extras.
     */
    private fun startWithBackStack(intent: Intent) {
        TaskStackBuilder.create(context)
            .addParentStack(MainActivity::class.java)
            .addNextIntent(createMainIntent())
            .addNextIntent(intent)
            .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            .send()
    }

    private fun createMainIntent(): Intent {
        // Carries over the data URI of the current activity's Intent, which is null when the
        // activity is gone. Assigning `flags` replaces any existing flags with CLEAR_TASK alone.
        return Intent(activity.get() ?: applicationContext, MainActivity::class.java).apply {
            data = activity.get()?.intent?.data
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    /**
     * Decides which id field receives the entity id and which fragment the plan screen opens
     * first.
     */
    enum class PlanLookupMode {
        BY_SESSION,
        BY_PLAN_ID,
        SHOP
    }
}
