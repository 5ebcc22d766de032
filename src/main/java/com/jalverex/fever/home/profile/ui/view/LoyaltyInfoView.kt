/*
 * Shows a user's loyalty status in a rounded card and acts as the display side of a
 * LoyaltyPresenter. setLoyaltyInfo makes the card visible and hands the data to the presenter,
 * which calls back into the override methods to fill texts, images, colour and coupon amount, or
 * hides the card through showEmptyState. The presenter is bound when the view is attached to a
 * window and destroyed when it is detached. Taps on the info icon and the instructions button go
 * to the presenter, and what follows is up to it.
 */
package com.jalverex.fever.home.profile.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.context.setFormattedPrice
import app.tickets.views.LoyaltyDetailView
import app.tickets.views.LoyaltyPresenter
import app.tickets.views.LoyaltyView
import component.AppComponent
import com.jalverex.fever.R
import com.jalverex.fever.loyalty.model.CouponData
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import ui.binding.ItemLoyaltyPurchasedTicketBinding

class LoyaltyInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr),
    LoyaltyDetailView {

    private val binding =
        ItemLoyaltyPurchasedTicketBinding.inflate(
            LayoutInflater.from(context), this
        )

    /**
     * The same presenter instance lives as long as the view and is bound again on each attach
     * after being destroyed on detach.
     */
    val presenter: LoyaltyView = LoyaltyPresenter()

    init {
        // Set CardView styles
        preventCornerOverlap = true
        // Converts 8 dp to pixels for the current screen density, so at density 2.0 the corner
        // radius is 16 px.
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        )
    }

    override fun showProgressText(levelInfo: String) {
        // Treats the string as an image source and loads it at 200 by 200 into the level info
        // icon, passing the progress indicator drawable as the extra image argument.
        AppComponent.get().provideImageLoader().load(
            levelInfo, binding.levelInfoIcon, 200, 200,
            R.drawable.ic_next_up_progress_indicator
        )
    }

    override fun showStatusTitle(title: String) {
        binding.loyaltyTitleText.text = title
    }

    override fun showStatusSubtitle(title: String) {
        binding.levelInfoTitleText.text = title
    }

    override fun setLoyaltyInfoColor(color: String) {
        // Color.parseColor accepts forms such as #FF8800 or #80FF8800 and throws
        // IllegalArgumentException for a string it cannot parse.
        binding.loyaltyInfoColorLayout.setBackgroundColor(Color.parseColor(color))
    }

    override fun showCoupon(couponData: CouponData) {
        setFormattedPrice(
            binding.amountText, couponData.amount,
            couponData.currency
        )
    }

    /**
     * Forwards only when the hosting context implements UpdateView; otherwise the message is
     * dropped.
     */
    override fun showUpdateDialog(message: String?) {
        (context as? app.update.UpdateView)?.showUpdateDialog(message)
    }

    override fun showTicketsScreen() {
        // Opens the info URL from string resources in a web view screen, with the about-club
        // string as title; showCouponsScreen uses the same title with the instructions URL.
        DynamicWebViewActivity.start(
            context,
            context.getString(R.string.loyalty__info__url),
            context.getString(R.string.purchased_tickets__loyalty__about_fever_club)
        )
    }

    override fun showCouponsScreen() {
        DynamicWebViewActivity.start(
            context,
            context.getString(R.string.loyalty__info__instructions_url),
            context.getString(R.string.purchased_tickets__loyalty__about_fever_club)
        )
    }

    override fun showDescription(levelIcon: String) {
        AppComponent.get().provideImageLoader().load(levelIcon, binding.levelIcon, 200, 200)
    }

    fun setLoyaltyInfo(loyaltyInfo: LoyaltyInfo) {
        visibility = VISIBLE
        // Visibility is set before the presenter runs so that a showEmptyState callback made
        // during this call can still hide the card.
        presenter.showLoyaltyInfo(loyaltyInfo)
        // OnClickListener
        binding.infoIcon.setOnClickListener { this.onInfoButtonClick(it) }
        binding.instructionsButton.setOnClickListener { this.onLearnMoreClick(it) }
    }

    /**
     * The info icon goes to the presenter's coupons handler and the instructions button to its
     * tickets handler.
     */
    private fun onInfoButtonClick(view: View) = presenter.onCouponsClick()

    private fun onLearnMoreClick(view: View) = presenter.onTicketsClick()

    override fun showEmptyState() {
        visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.destroy()
    }

}
