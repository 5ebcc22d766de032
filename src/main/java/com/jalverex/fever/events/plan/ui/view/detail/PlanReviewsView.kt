/*
 * A ConstraintLayout that summarises a plan's reviews. It shows the average rating as text and on
 * a rating bar, shows a plural count of ratings, and lists the reviews through a ReviewAdapter
 * installed once in init. bindReviews can be called again to replace all of this.
 */
package com.jalverex.fever.events.plan.ui.view.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.PluralsRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalverex.fever.R
import reviews.PlanReviewInfo
import reviewsbinding.PlanReviewsBinding
import reviews2.ReviewAdapter

class PlanReviewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PlanReviewsBinding = PlanReviewsBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.reviewsRecycler.adapter = ReviewAdapter()
    }

    fun bindReviews(@PluralsRes reviewsText: Int, reviews: PlanReviewInfo) {
        // The average is formatted with the one_decimal string resource.
        binding.averageText.text = resources.getString(
            R.string.one_decimal,
            reviews.averageRating,
        )
        binding.ratingBar.rating = reviews.averageRating
        // numberOfRatings both picks the plural form and fills the format, so 1 takes the "one"
        // form and 12 takes "other" and prints 12.
        binding.countText.text = context.resources.getQuantityString(
            reviewsText,
            reviews.numberOfRatings,
            reviews.numberOfRatings,
        )

        (binding.reviewsRecycler.adapter as? ReviewAdapter)?.submitList(reviews.reviews)
    }
}
