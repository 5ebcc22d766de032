package navigation

import androidx.fragment.app.Fragment
import app.dialog.Navigator

/** Finds the navigator that opens screens from a fragment. */
object FragmentNavigation {
    /** A navigator working from the fragment's activity; throws if the fragment is not attached. */
    fun findNavController(fragment: Fragment): Navigator = Navigator(fragment.requireActivity())
}
