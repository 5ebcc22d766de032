/*
 * Declares how the home screen gets each of its fragments, so callers can pass listeners and
 * filters without depending on concrete fragment classes.
 */
package homefragments

import androidx.fragment.app.Fragment
import com.jalverex.fever.home.foryou.ui.fragment.FeedFragment

public interface FragmentFactory {
    /**
     * The city-change listener is optional and may be null.
     */
    public fun createMyProfile(
        myProfileListener: () -> Unit,
        onCityChangeListener: (() -> Unit)?,
    ): Fragment

    public fun createSearch(
        showBackButton: Boolean,
        showKeyboard: Boolean
    ): Fragment

    public fun createPurchasedTickets(): Fragment

    public fun createFeed(
        whereFilter: String,
        whenFilter: String,
        whatFilter: String,
        updateProfileListener: FeedFragment.UpdateProfileListener?
    ): Fragment

    public fun createFavorites(): Fragment

    public fun createCarousels(): Fragment
}
