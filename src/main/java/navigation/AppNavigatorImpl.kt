/*
 * Implements AppNavigator by turning each request into a Navigator destination that launches an
 * activity with built arguments. External URLs are the one exception: they bypass the Navigator's
 * destinations and start an ACTION_VIEW intent through the Navigator's context, so any installed
 * app that handles the URI may open it. Plan links reach handleUrl with the plan ID already
 * converted to a string, and open the plan detail screen.
 */
package navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.dialog.Destination
import app.dialog.Navigator
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.shared_ui.common.activity.CodeDetailActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity

class AppNavigatorImpl(private val navigator: Navigator): AppNavigator {

    override fun openHome() {
        navigator.openHome()
    }

    override fun openQrCode(
        topBarTitle: String,
        qrImageUrl: String,
        qrCode: String,
    ) {
        // The arguments are named, so their order here does not have to match the parameter order.
        navigator.navigate(
            Destination.Activity2(
                clazz = CodeDetailActivity::class.java,
                args = CodeDetailActivity.args(
                    qrImageUrl = qrImageUrl,
                    topBarTitle = topBarTitle,
                    qrCode = qrCode
                )
            )
        )
    }

    override fun openExternalUrl(url: String) {
        // Only ActivityNotFoundException is caught. When no app can view the URI the call does
        // nothing, and any other exception still propagates to the caller.
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            navigator.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No activity can open the URL; ignore
        }
    }

    /**
     * Despite the parameter name, the value is used directly as the plan ID for
     * PlanDetailActivity.
     */
    override fun handleUrl(topUpPlanId: String) {
        navigator.navigate(
            Destination.Activity2(
                clazz = PlanDetailActivity::class.java,
                args = PlanDetailActivity.args(planId = topUpPlanId),
            )
        )
    }

    override fun openWebPage(url: String, title: String) {
        navigator.navigate(
            Destination.Activity2(
                clazz = DynamicWebViewActivity::class.java,
                args = DynamicWebViewActivity.args(url, title)
            )
        )
    }

    override fun openPurchasedTickets() {
        // No arguments are passed, so the tickets screen starts with its own defaults.
        navigator.navigate(
            Destination.Activity2(
                clazz = PurchasedTicketsActivity::class.java,
            )
        )
    }
}
