/*
 * Supplies the fragments for a ViewPager2 home screen, one page per bottom-navigation tab. The
 * page count and the tab at each position come from HomePagerModel's value and lambda.
 * createFragment maps that tab to a FragmentFactory call and passes on the model's filters and
 * callbacks. It then writes the fragment's class name and its position into the fragment's
 * arguments.
 */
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
    private val fragmentsProvider: FragmentFactory = AppComponent.get().homeComponent().fragmentFactory,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = homePagerModel.itemsCount

    override fun createFragment(position: Int): Fragment {
        val tab = homePagerModel.getTabAtPosition(position)
        // With no else branch this when expression compiles only if it covers every Tab subtype,
        // so a new tab type must get a branch here.
        val fragment = when (tab) {
            is FeverBottomNavigationView.Tab.ForYou -> fragmentsProvider.createFeed(
                whereFilter = homePagerModel.whereFilter,
                whenFilter = homePagerModel.whenFilter,
                whatFilter = homePagerModel.whatFilter,
                updateProfileListener = object : FeedFragment.UpdateProfileListener {
                    // A profile update in the feed is routed to onCityChange, not to
                    // onProfileUpdate.
                    override fun onProfileUpdated() {
                        homePagerModel.onCityChange()
                    }
                },
            )
            is FeverBottomNavigationView.Tab.Favorites -> fragmentsProvider.createFavorites()
            is FeverBottomNavigationView.Tab.Search ->
                fragmentsProvider.createSearch(
                    showBackButton = false,
                    showKeyboard = false,
                )
            is FeverBottomNavigationView.Tab.Tickets -> fragmentsProvider.createPurchasedTickets()
            is FeverBottomNavigationView.Tab.Profile ->
                fragmentsProvider.createMyProfile(
                    myProfileListener = homePagerModel.onProfileUpdate,
                    onCityChangeListener = homePagerModel.onCityChange,
                )
        }

        return fragment.attachArguments(position)
    }

    private fun Fragment.attachArguments(adapterPosition: Int): Fragment {
        // The safe call means a fragment created without an arguments Bundle gets neither entry,
        // and the fragment is returned unchanged.
        arguments?.putString("fragmentClassName", this::class.java.simpleName)
        arguments?.putInt("adapterPosition", adapterPosition)

        return this
    }
}
