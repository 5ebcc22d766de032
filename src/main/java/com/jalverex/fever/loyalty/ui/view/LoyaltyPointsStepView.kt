/*
 * Renders one step of a points selector. bindPreview fills the points title and the formatted
 * discount, then sets the enabled state and clears selection from the preview's state. selectStep
 * marks the step selected and raises its elevation. bindPreview always deselects, so selectStep
 * must be called after binding for a selection to stay.
 */
package com.jalverex.fever.loyalty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalverex.fever.R
import ui.binding.ViewLoyaltyPointsStepBinding
import app.context.setFormattedPrice
import app.ui.adapter.SelectorView.StepPreview as StepItem

class LoyaltyPointsStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the inflated layout to this view.
     */
    private val binding = ViewLoyaltyPointsStepBinding.inflate(LayoutInflater.from(context), this)

    private fun disableStep() {
        binding.root.isEnabled = false
    }

    /**
     * Clearing the elevation undoes the lift that selectStep applies.
     */
    private fun deselectStep() {
        binding.root.isSelected = false
        binding.rootLayout.elevation = 0f
    }

    fun bindPreview(preview: StepItem) {
        binding.apply {
            // The title is formatted with the preview's points, and the detail text is built from
            // the discount and currency by the shared price formatter.
            pointsText.text = context.getString(R.string.loyalty__points_selector__step_title, preview.points)
            setFormattedPrice(
                benefitText,
                amount = preview.discount,
                currency = preview.currency,
                resourceId = R.string.loyalty__points_selector__step_details,
            )
        }
        // Each state resets both the selected and enabled flags, so a recycled view does not keep
        // an earlier selected or disabled look.
        when (preview.state) {
            StepItem.StepState.Enabled -> {
                binding.root.isEnabled = true
                deselectStep()
            }
            StepItem.StepState.Disabled -> {
                disableStep()
                deselectStep()
            }
        }
    }

    /**
     * getDimension returns the size_1 dimension already converted to pixels.
     */
    fun selectStep() {
        binding.root.isSelected = true
        binding.rootLayout.elevation = context.resources.getDimension(R.dimen.size_1)
    }
}
