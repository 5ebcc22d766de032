package presentation

import android.app.Activity

/** What the favorites tab does when a favorite or the explore button is tapped. */
interface FavoritesViewModel {
    fun onPlanClicked(activity: Activity?, planId: Long, index: Int)

    fun onExploreClicked(activity: Activity?)
}
