package app.deeplink3

import app.search3.Parameters
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.home.ui.activity.MainActivity

/**
 * Opens [PlanDetailActivity] from the handler's context.
 *
 * It resolves which of `planId` / `sessionId` / `shopId` carries the source id depending on [mode]
 * and forwards the lookup with the captured [parameters], [fragmentType], [tag] and [extras].
 */
internal class PlanDetailLaunchCoroutine(
    private val mode: DeepLinkActionHandler.PlanLookupMode,
    private val planIdArg: String,
    private val handler: DeepLinkActionHandler,
    private val eventSource: String,
    private val parameters: Parameters,
    private val fragmentType: PlanDetailNavigation.FragmentType,
    private val tag: String?,
    private val extras: HashMap<String, String>?,
) : suspend (MainActivity) -> Unit {

    /**
     * The activity argument is unused; the detail screen starts from the handler's context rather
     * than the main activity.
     */
    override suspend fun invoke(activity: MainActivity) {
        // Exactly one of the three ids is non-null, chosen by mode; the others pass null so the
        // activity looks up only by that id.
        val planId = planIdArg.takeIf { mode == DeepLinkActionHandler.PlanLookupMode.BY_PLAN_ID }
        val sessionId = planIdArg.takeIf { mode == DeepLinkActionHandler.PlanLookupMode.BY_SESSION }
        val shopId = planIdArg.takeIf { mode == DeepLinkActionHandler.PlanLookupMode.SHOP }
        PlanDetailActivity.start(
            context = handler.context,
            planId = planId,
            shopId = shopId,
            sessionId = sessionId,
            source = eventSource,
            trackingInfo = parameters,
            planType = fragmentType,
            referralCode = tag,
            params = extras ?: HashMap()
        )
    }
}
