package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import component.AppComponent
import com.jalverex.fever.home.foryou.ui.fragment.FeedFragment
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import homefragments.FragmentFactory

internal class HomePagerAdapter(
    activity: FragmentActivity,
    private val homePagerModel: HomePagerModel,
    private val fragmentsProvider: FragmentFactory = AppComponent.get().fragmentsComponent().fragmentFactory(),
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = homePagerModel.itemsCount

    override fun createFragment(position: Int): Fragment {
        val tab = homePagerModel.getTabAtPosition(position)
        // The when has no else branch, so every tab type returned by getTabAtPosition must be
        // listed here.
        val fragment = when (tab) {
            is FeverBottomNavigationView.Tab.ForYouTab -> fragmentsProvider.createFeed(
                whereFilter = homePagerModel.whereFilter,
                whenFilter = homePagerModel.whenFilter,
                whatFilter = homePagerModel.whatFilter,
                onProfileUpdated = object : FeedFragment.UpdateProfileListener {
                    // A feed profile update is routed to onCityChange, not onProfileUpdate.
                    override fun onProfileUpdated() {
                        homePagerModel.onCityChange()
                    }
                },
            )
            is FeverBottomNavigationView.Tab.FavoritesTab -> fragmentsProvider.createFavorites()
            is FeverBottomNavigationView.Tab.SearchTab ->
                fragmentsProvider.createSearch(
                    backToPromoted = false,
                    shouldAddToBackStack = false,
                )
            is FeverBottomNavigationView.Tab.TicketsTab -> fragmentsProvider.createPurchasedTickets()
            is FeverBottomNavigationView.Tab.ProfileTab ->
                fragmentsProvider.createMyProfile(
                    onProfileUpdate = homePagerModel.onProfileUpdate,
                    onCityChange = homePagerModel.onCityChange,
                )
        }

        return fragment.attachArguments(position)
    }

    /**
     * Only writes into an arguments bundle the factory already set; a fragment with null arguments
     * gets neither key. The class name is the runtime subclass's simple name.
     */
    private fun Fragment.attachArguments(adapterPosition: Int): Fragment {
        arguments?.putString("fragmentClassName", this::class.java.simpleName)
        arguments?.putInt("adapterPosition", adapterPosition)

        return this
    }
}
