package app.checkout2

import androidx.fragment.app.Fragment
import com.jalverex.shared_ui.base.ViewPresenter

/**
 * Fragment arguments are nullable; what a null means is left to the implementation.
 */
internal interface BookingFlowView : ViewPresenter<OrderTicketView> {

    fun clearFragments()

    fun showContentFragment(content: Fragment?)

    fun showHeaderFragment(header: Fragment?)

    fun showFooterFragment(footer: Fragment?)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun showTickets()

    fun isVisible(): Boolean

    fun showSheet(sheet: Fragment?)

    fun showDialogFragment(dialog: Fragment?)
}
