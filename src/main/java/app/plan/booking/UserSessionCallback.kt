/*
 * Builds a HelpInfo from the plan id, plan title, selected session id and email held by the view
 * model, plus the user's active city, and posts it to the header state.
 */
package app.plan.booking

import app.state.PlanDetailSupportShowHelpEvent
import com.jalverex.fever.login.model.User
import support.help.HelpInfo
import com.jalverex.webview.utils.Event as Resource

internal class UserSessionCallback(
    private val viewModel: PlanDetailViewModel2
) : (User) -> Unit {
    override fun invoke(user: User) {
        // A missing plan, session or active city leaves the matching fields null instead of
        // failing.
        val helpInfo = HelpInfo(
            planId = viewModel.getPlanId(),
            planName = viewModel.getPlan()?.title,
            sessionId = viewModel.getSelectedSession()?.id?.toString(),
            country = user.activeCity?.country,
            cityCode = user.activeCity?.code,
            email = viewModel.getEmail()
        )
        viewModel.getHeaderState().value = Resource(PlanDetailSupportShowHelpEvent(helpInfo))
    }
}
