/*
 * Declares what a cart-creation screen offers its driver: showing a plan detail strategy, creating
 * a cart from booking data, loading, refresh and empty states, messages, errors, a loyalty dialog,
 * and navigation.
 */
package app.cart

import android.content.Intent
import app.search3.Parameters
import booking2.BookingData
import loyalty.model.LoyaltyPointsBenefitsSetupInfo
import planDetail.purchase.PlanDetailStrategy

interface CreateCartView {
    fun showPage(strategy: PlanDetailStrategy)
    /**
     * Because params defaults to null, callers may pass only the booking data.
     */
    fun createCart(
        bookingData: BookingData,
        params: Parameters? = null
    )

    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showMessage(message: CharSequence)
    fun showError(error: String?)
    fun finishScreen()
    fun onBackPressed()
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)
    fun hideKeyboard()
    fun setRefreshing(enabled: Boolean)
    fun showDialog(loyaltyPointsBenefitsSetupInfo: LoyaltyPointsBenefitsSetupInfo)
    fun dismissDialog()
    fun openScreen(bookingData: BookingData, strategy: PlanDetailStrategy)
    fun startActivityFor(intent: Intent, params: Parameters?)
}
