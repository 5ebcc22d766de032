/*
 * Shows a loyalty reminder icon and line built from priceInfo, loyaltyInfo and locale, which the
 * caller sets before calling updateReminder. Without a tier, it shows a locked icon and a share of
 * the maximum price. With a tier, it shows the tier icon and either the coupon amount or, when the
 * coupon is missing or zero, the same share of the price. A null loyaltyInfo leaves the views
 * untouched.
 */
package com.jalverex.fever.plans.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.jalverex.fever.R
import component.AppComponent as AppContainer
import com.jalverex.fever.home.foryou.model.PriceInfo
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.setPriceText
import com.jalverex.fever.ui.Trackable
import java.util.Locale

class LoyaltyReminderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr),
    Trackable {
    var priceInfo: PriceInfo? = null
    var loyaltyInfo: LoyaltyInfo? = null
    /**
     * Must be non-null when loyaltyInfo has a tier, because that branch force-unwraps it.
     */
    var locale: Locale? = null
    override val trackingValue: String = "loyalty_reminder"

    init {
        inflate(context, R.layout.view_loyalty_reminder, this)
    }

    fun updateReminder() {
        val maxPriceNumber: Float? = priceInfo?.maxPrice
        val currency: String? = priceInfo?.currency
        // This is one tenth of the maximum price, so 40.0 gives 4.0; it is null when priceInfo or
        // its maxPrice is null.
        val maxPriceWithoutVoucher = maxPriceNumber?.toDouble()?.times(10)?.div(100)

        // Returning here leaves any text and icon from an earlier call in place.
        if (loyaltyInfo == null) {
            return
        }

        val voucher = loyaltyInfo?.tier

        if (voucher == null) {
            val ivLoyaltyStatus: ImageView = findViewById(R.id.ivLoyaltyStatus)
            ivLoyaltyStatus.setImageResource(R.drawable.ic_fever_club_locked)
            val tvLoyaltyReminder: AppCompatTextView = findViewById(R.id.tvLoyaltyReminder)
            // Unlike the tier branch, this call passes no locale.
            tvLoyaltyReminder.setPriceText(maxPriceWithoutVoucher, currency, R.string.screen__plan_detail__loyalty_reminder_percent__text)
        } else {
            val couponData = voucher.couponData
            val couponPrice = couponData?.amount
            val couponCurrency = voucher.couponData?.currency

            val ivLoyaltyStatus: ImageView = findViewById(R.id.ivLoyaltyStatus)
            // The tier icon is loaded with the size arguments 100 and 100.
            AppContainer.getInstance().provideImageLoader().loadImage(voucher.iconUrl, ivLoyaltyStatus, 100, 100)
            // A missing coupon amount or one of exactly 0.0 falls back to the price-share text.
            if (couponPrice == null || couponPrice == 0.0) {
                val tvLoyaltyReminder: AppCompatTextView = findViewById(R.id.tvLoyaltyReminder)
                tvLoyaltyReminder.setPriceText(maxPriceWithoutVoucher, currency, R.string.screen__plan_detail__loyalty_reminder_percent__text, locale!!)
            } else {
                val tvLoyaltyReminder: AppCompatTextView = findViewById(R.id.tvLoyaltyReminder)
                tvLoyaltyReminder.setPriceText(couponPrice, couponCurrency, R.string.screen__plan_detail__loyalty_reminder_voucher__text, locale!!)
            }
        }
    }
}
