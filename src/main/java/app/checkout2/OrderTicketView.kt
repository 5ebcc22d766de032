/*
 * Declares the screen callbacks that a presenter drives during ticket ordering and checkout. It
 * builds on UpdateView and adds calls for progress, retry and error feedback, ticket and add-on
 * lists, booking details, the payment sheet, price and expiry details, and loyalty reward offers.
 */
package app.checkout2

import app.booking.model.BookingInfo
import app.loyalty.LoyaltyReward
import app.order.ui.OrderTicketUI
import app.order.ui.OrderUI
import app.tracking.events.ShareSource
import app.update.UpdateView
import app.dorralio.DorraLioPreview
import booking2.AddOnUI as AddOnUi

interface OrderTicketView : UpdateView {

    fun setProgress(progress: Int)

    fun showEmptyTickets()

    fun showTicketList(data: List<AddOnUi>)

    fun showCloseButton()

    fun showRetry()

    fun showMessage(message: String)

    fun showNotice(message: String)

    fun showWarning(text: String)

    fun showSuccess()

    fun showCount(count: Int)

    fun showTitle(title: String)

    /**
     * The message defaults to null, so callers may invoke showError() with no text; what is shown
     * then is left to the implementation.
     */
    fun showError(message: String? = null)

    fun showSubtitle(subtitle: String)

    fun showTimer(time: Long)

    fun showBookingDetails(orderModel: BookingInfo, orderTicket: OrderTicketUI, source: ShareSource)

    fun showCheckout()

    fun showPaymentSheet(ctaInfo: TicketPreviewPresenter.CTAInfoUI)

    fun hideProgress()

    fun showSummary(previewData: DorraLioPreview)

    fun hideContent()

    fun showPriceInfo(priceLabel: String, priceValue: String?, orderModel: OrderUI?)

    fun showRetryButton()

    fun showContent()

    fun showExpiration(expiration: Long, newPrice: String)

    fun showLoginOption(option: LoyaltyReward.PointsReward)

    fun showOptionDialog(option: LoyaltyReward.CashBackReward, newPrice: String)

    fun hideKeyboard()
}
