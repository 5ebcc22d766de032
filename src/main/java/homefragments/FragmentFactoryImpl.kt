/*
 * Builds each home fragment from its concrete class. The profile and feed fragments get their
 * callbacks set on the new instance after it is constructed. The search, tickets, favorites and
 * carousel fragments come straight from their own creation helpers. Callers receive only the
 * Fragment type, so swapping an implementation does not touch them.
 */
package homefragments

import androidx.fragment.app.Fragment
import com.jalverex.fever.favorites.fragment.FavoritesFragment
import com.jalverex.fever.home.foryou.ui.fragment.CarouselsFragment
import com.jalverex.fever.home.foryou.ui.fragment.FeedFragment
import com.jalverex.fever.home.profile.ui.fragment.MyProfileFragment
import com.jalverex.fever.home.profile.ui.fragment.PurchasedTicketsFragment
import com.jalverex.fever.search.ui.fragment.SearchFragment

public class FragmentFactoryImpl : FragmentFactory {
    override fun createMyProfile(
        myProfileListener: () -> Unit,
        onCityChangeListener: (() -> Unit)?
    ): Fragment =
        MyProfileFragment()
            .apply {
                setLegalSettingsCallback(myProfileListener)
                // The city callback is forwarded unchanged, including when it is null.
                setCitySelectionCallback(onCityChangeListener)
            }

    /**
     * Both flags are passed through to the search fragment as given.
     */
    override fun createSearch(
        showBackButton: Boolean,
        showKeyboard: Boolean
    ): Fragment = SearchFragment.newInstance(
        showBackButton,
        showKeyboard
    )

    override fun createPurchasedTickets(): Fragment = PurchasedTicketsFragment.newInstance()

    override fun createFeed(
        whereFilter: String,
        whenFilter: String,
        whatFilter: String,
        updateProfileListener: FeedFragment.UpdateProfileListener?
    ): Fragment =
        FeedFragment.newInstance().apply {
            // A null listener skips the setter, so the fragment keeps whatever listener it already
            // had instead of having it cleared.
            if (updateProfileListener != null) {
                setUpdateProfileListener(updateProfileListener)
            }
        }

    override fun createFavorites(): Fragment = FavoritesFragment.newInstance()

    override fun createCarousels(): Fragment = CarouselsFragment.newInstance()
}
