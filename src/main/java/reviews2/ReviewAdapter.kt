/*
 * Shows plan reviews in a RecyclerView list. Lists given to the adapter are diffed with
 * diffCallback, so only changed rows are rebound. onCreateViewHolder inflates one row binding per
 * holder, and onBindViewHolder passes the current review to bind, which formats the name and date
 * before filling the views.
 */
package reviews2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.context.formatIsoLocalized
import com.jalverex.fever.R
import dw.ItemReviewBinding
import reviews.PlanReview
import dates.IsoDateTime as DateValue

class ReviewAdapter : ListAdapter<PlanReview, ReviewAdapter.ReviewViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // Passing false leaves the inflated row detached, because RecyclerView adds it to the
        // parent itself.
        val binding = ItemReviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReviewViewHolder(binding)
    }

    inner class ReviewViewHolder(private val binding: ItemReviewBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(review: PlanReview) {
            // Last name is shown as its initial followed by a dot, or omitted when empty
            val formattedLastName = review.user.lastName.orEmpty().firstOrNull()?.let { "$it." } ?: ""
            // A review by "Ana" with last name "Lopez" shows "Ana L.". With no last name the
            // result keeps a trailing space: "Ana ".
            val formattedName = review.user.firstName + " " + formattedLastName
            val reviewDate = DateValue(review.createdAt).formatIsoLocalized(
                review.translatedDescription,
                binding.name.context.getString(R.string.system__month_year__format)
            ).run {
                // Only the first character is upper-cased. An empty formatted date is returned as
                // is, which avoids indexing into it.
                if (isNotEmpty()) this[0].uppercaseChar() + this.substring(1)
                else this
            }

            with(binding) {
                name.text = formattedName
                date.text = reviewDate
                description.text = review.description
                ratingBar.rating = review.rating.toFloat()
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PlanReview>() {

            // Rows count as the same item when their ids match, so an edited review updates in
            // place instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: PlanReview, newItem: PlanReview) =
                oldItem.id == newItem.id

            // Contents are compared with PlanReview's equals, so a row is rebound only when that
            // comparison differs.
            override fun areContentsTheSame(oldItem: PlanReview, newItem: PlanReview) =
                oldItem == newItem
        }
    }

}
