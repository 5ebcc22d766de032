package app.checkout2

import androidx.fragment.app.FragmentActivity
import com.jalverex.shared_ui.base.ViewPresenter

/**
 * The activity arguments are nullable; what a null means is left to the implementation.
 */
interface BookingFlowView : ViewPresenter<OrderTicketView> {

    fun clearFragments()

    fun showContentFragment(content: FragmentActivity?)

    fun showHeaderFragment(header: FragmentActivity?)

    fun showFooterFragment(footer: FragmentActivity?)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun showTickets()

    fun isVisible(): Boolean

    fun showSheet(sheet: FragmentActivity?)

    fun showDialogFragment(dialog: FragmentActivity?)
}
