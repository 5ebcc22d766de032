package moviesnavigation

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import navigationhost.NavigationHost

/** Opens what a movie of the movies screen leads to, from the host it is attached to. */
class MoviesNavigator {
    private var host: NavigationHost? = null

    fun attach(host: NavigationHost) {
        this.host = host
    }

    /** A movie's plan opens its plan page; the other actions have no screen to open here. */
    fun navigate(destination: ActionItem) {
        val activity = host?.activity ?: return
        if (destination is ActionItem.PlanDetail) {
            PlanDetailActivity.start(activity, planId = destination.planId.toString())
        }
    }
}
