package data

import analytics.SourceName
import android.app.Activity
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import org.koin.core.scope.Scope
import presentation.FavoritesViewModel

/** A tapped favorite opens its plan page; explore turns the home screen to the search tab. */
class FavoritesViewModelImpl(private val scope: Scope) : FavoritesViewModel {

    override fun onPlanClicked(activity: Activity?, planId: Long, index: Int) {
        PlanDetailActivity.start(activity, planId = planId.toString(), source = SourceName.SOURCE_MAIN_TAB_BAR.sourceName)
    }

    override fun onExploreClicked(activity: Activity?) {
        (activity as? MainActivity)?.selectTab(Tab.Search())
    }
}
