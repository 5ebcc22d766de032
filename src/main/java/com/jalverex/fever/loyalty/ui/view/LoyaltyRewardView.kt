/*
 * A card that shows one loyalty reward: a description, a level icon loaded through the app
 * component's image loader, and an amount row. bindCashbackReward always shows the amount row with
 * a locale-formatted cash value. bindPointsReward shows the row only for positive points. Both
 * bind methods send info icon clicks to the listener stored by setInfoButtonClickListener. That
 * listener is read at click time, so it may be set before or after binding.
 */
package com.jalverex.fever.loyalty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.jalverex.fever.R
import ui.binding.LoyaltyRewardBinding
import component.AppComponent
import app.extensions.hide
import app.extensions.show
import app.context.setFormattedPrice
import java.util.Locale
import app.loyalty.LoyaltyReward

class LoyaltyRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = LoyaltyRewardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setInfoButtonClickListener is called, and the safe call makes earlier
     * clicks do nothing.
     */
    private var infoButtonClickListener: InfoButtonListener? = null

    fun bindCashbackReward(
        loyaltyReward: LoyaltyReward.CashBackReward,
        locale: Locale
    ) = with(binding) {
        loyaltyDescriptionText.text = loyaltyReward.levelUpdate
        AppComponent.get().provideImageLoader()
            .load(loyaltyReward.levelIcon, levelIcon)
        // Cashback always shows the divider and row, which undoes a hide left by an earlier points
        // bind with zero points.
        divider.show()
        amountLayout.show()
        setFormattedPrice(cashBackText, loyaltyReward.amount, loyaltyReward.currency, locale)
        infoIcon.setOnClickListener { onCashbackInfoClick(it) }
    }

    fun bindPointsReward(loyaltyReward: LoyaltyReward.PointsReward) = with(binding) {
        loyaltyDescriptionText.text = loyaltyReward.levelUpdate
        AppComponent.get().provideImageLoader()
            .load(loyaltyReward.levelIcon, levelIcon)
        infoIcon.setOnClickListener { onPointsInfoClick(it) }
        // With zero or negative points the amount row and its divider are hidden. Otherwise they
        // are shown again, so a reused view still shows the amount.
        if (loyaltyReward.points > 0) {
            divider.show()
            amountLayout.show()
            cashBackText.text = context.getString(R.string.loyalty__benefit_preview__points_label, loyaltyReward.points)
        } else {
            divider.hide()
            amountLayout.hide()
        }
    }

    /**
     * Both info click handlers pass the clicked view to the same listener.
     */
    private fun onCashbackInfoClick(view: View) {
        infoButtonClickListener?.onClick(view)
    }

    private fun onPointsInfoClick(view: View) {
        infoButtonClickListener?.onClick(view)
    }

    /**
     * Wraps the lambda in an InfoButtonListener, and a later call replaces the earlier one.
     */
    fun setInfoButtonClickListener(body: (View) -> Unit) {
        infoButtonClickListener = object : InfoButtonListener {
            override fun onClick(view: View) = body(view)
        }
    }

    interface InfoButtonListener {
        fun onClick(view: View)
    }
}
