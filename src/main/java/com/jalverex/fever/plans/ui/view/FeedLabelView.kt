/*
 * Shows at most one small label on a feed item, chosen from a PlanSummary in this order: sold out,
 * then giveaway, then the plan's own custom label, otherwise nothing. setPlan must run before the
 * plan is read, and carouselLabel reports whatever label setPlan left visible as a tracking
 * property.
 */
package com.jalverex.fever.plans.ui.view

import analytics.MapTrackingProperties
import analytics.TrackingProperties
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import tracking.TrackingPropertyKey

class FeedLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private lateinit var plan: PlanSummary

    private fun hasCustomLabel(): Boolean {
        return plan.customLabel != null
    }

    private fun isSoldOut(): Boolean {
        return plan.isSoldOut
    }

    /**
     * Returns the shown text, lowercased, under the carousel label key, or null when setPlan left
     * the label hidden.
     */
    fun carouselLabel(): TrackingProperties? =
        if (isLabelVisible()) MapTrackingProperties(mapOf(TrackingPropertyKey.CAROUSEL_FEED_ITEM_LABEL.key to text.toString().lowercase())) else null

    fun isLabelVisible() = visibility == View.VISIBLE

    fun setPlan(plan: PlanSummary) {
        this.plan = plan
        // The label is hidden first, so a plan that matches no branch does not keep the label from
        // an earlier plan.
        visibility = View.GONE
        if (isSoldOut()) {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.rounded_rectangle_small_red)
            setText(R.string.screen__feed__label__sold_out)
        } else if (plan.isGiveaway) {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.rounded_rectangle_small_prince)
            setText(R.string.screen__feed__label__giveaway)
        } else if (hasCustomLabel()) {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.rounded_rectangle_small_prince)
            setText(plan.customLabel?.text)
            // mutate keeps the colour change off the shared drawable. If parseColor rejects the
            // colour string, it throws IllegalArgumentException and the label is hidden again.
            try {
                (background.mutate() as GradientDrawable).setColor(Color.parseColor(plan.customLabel?.backgroundColor!!))
            } catch (e: IllegalArgumentException) {
                visibility = View.GONE
            }
        }
    }
}
