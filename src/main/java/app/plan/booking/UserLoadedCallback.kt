/*
 * Replaces the view model's tracking info with a UserTrackingInfo that wraps the current tracking
 * info together with the user's id.
 */
package app.plan.booking

import app.tracking2.UserTrackingInfo
import com.jalverex.fever.login.model.User

internal class UserLoadedCallback(
    private val viewModel: PlanDetailViewModel2
) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.setTrackingInfo(UserTrackingInfo(
            userId = user.id,
            trackingInfo = viewModel.getTrackingInfo()
        ))
    }
}
