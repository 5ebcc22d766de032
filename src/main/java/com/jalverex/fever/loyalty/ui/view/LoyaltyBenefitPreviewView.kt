/*
 * Custom view that shows a loyalty benefit either as cashback or as points, with a loader for
 * while data is pending. Each bind method hides the loader and reveals loyaltyContainer, then
 * shows its own group and hides the other, so the last bind decides which group is visible.
 * showLazyLoader hides the container and shows the loader. The container comes back only when a
 * bind method runs.
 */
package com.jalverex.fever.loyalty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.context.setFormattedPrice
import component.AppComponent
import app.extensions.hide
import app.extensions.show
import com.jalverex.fever.R
import com.jalverex.fever.payment.ui.Cashback
import com.jalverex.fever.payment.ui.Points
import ui.binding.LoyaltyBenefitPreviewBinding

class LoyaltyBenefitPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout directly to this FrameLayout at construction,
     * so every child exists before any bind call.
     */
    private val binding: LoyaltyBenefitPreviewBinding = LoyaltyBenefitPreviewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    fun bindCashPreview(loyaltyBenefitPreview : Cashback) {
        hideLazyLoader()
        binding.loyaltyContainer.show()
        binding.pointsViewGroup.hide()
        binding.cashViewGroup.show()

        AppComponent.get().provideImageLoader().load(loyaltyBenefitPreview.levelIcon, binding.levelIcon)
        binding.title.setText(loyaltyBenefitPreview.title)
        // Passes the preview's own currency and locale with the amount, so the text does not
        // depend on the device settings.
        setFormattedPrice(
            binding.cashBack,
            loyaltyBenefitPreview.amount,
            loyaltyBenefitPreview.currency,
            loyaltyBenefitPreview.locale,
        )
        binding.description.setText(context.getText(R.string.loyalty__benefit_preview__description))

    }

    fun bindPointsPreview(loyaltyBenefitPreview : Points) {
        hideLazyLoader()
        binding.loyaltyContainer.show()
        binding.cashViewGroup.hide()
        binding.pointsViewGroup.show()

        // userPoints is the single format argument of the string resource.
        binding.actualPoints.setText(
            context.getString(R.string.loyalty__benefit_preview__your_points, loyaltyBenefitPreview.userPoints)
        )

        // The formatted text uses pointsToEarn itself, not the converted Int; the conversion only
        // serves as a null check. When pointsToEarn is null the description is hidden; otherwise
        // it is shown.
        loyaltyBenefitPreview.pointsToEarn?.toInt()?.let {
            binding.pointsDescription.text = context.getString(
                R.string.loyalty__benefit_preview__points_to_earn, loyaltyBenefitPreview.pointsToEarn
            )
            binding.pointsDescription.show()
        } ?: binding.pointsDescription.hide()
    }

    fun showLazyLoader(){
        // GONE takes the container out of layout, not just out of sight. hideLazyLoader does not
        // restore it.
        binding.loyaltyContainer.visibility = View.GONE
        binding.lazyLoader.visibility = View.VISIBLE
    }

    fun hideLazyLoader() {
        // Only hides the loader, and loyaltyContainer keeps its current visibility. This is why
        // both bind methods show the container themselves after calling this.
        binding.lazyLoader.visibility = View.GONE
    }
}
