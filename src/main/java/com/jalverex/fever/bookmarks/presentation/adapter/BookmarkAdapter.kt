/*
 * The adapter keeps its own plan list and a flag and derives its rows from them. Positions below
 * the plan count are plan rows (type 0), and when hasMore is set one extra position after them is
 * the load-more button (type 1). Taps go to the listener.
 */
package com.jalverex.fever.bookmarks.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan

/**
 * The saved plans, one row each, and while more pages are left a last row that loads the next.
 * In landscape rows are deleted by a swipe, so their delete button is hidden.
 */
class BookmarkAdapter(
    private val listener: BookmarkAdapterListener,
    private val landscape: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val plans = mutableListOf<Plan>()
    private var hasMore = false

    class PlanHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setPlans(plans: List<Plan>) {
        this.plans.clear()
        /**
         * The plans are copied in, so later changes to the caller's list don't reach the adapter.
         */
        this.plans += plans
        notifyDataSetChanged()
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    fun clear() = setPlans(emptyList())

    fun removeWhere(predicate: (Plan) -> Boolean) {
        val index = plans.indexOfFirst(predicate)
        // Only the first matching plan is removed; with no match, the list and view stay
        // untouched.
        if (index < 0) return
        plans.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * For example, 3 plans with more to load give 4 rows, and the button sits at position 3.
     */
    override fun getItemCount() = plans.size + if (hasMore) 1 else 0

    override fun getItemViewType(position: Int) = if (position < plans.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            PlanHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bookmark_plan, parent, false))
        } else {
            PlanHolder(Button(parent.context).apply {
                setText(R.string.bookmarks__load_more)
                setOnClickListener { listener.onRetryClick() }
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The load-more row has no plan at its position, so binding stops and the click set at
        // creation remains.
        val plan = plans.getOrNull(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.tvBookmarkTitle).text = plan.title
        // Listeners are set on each bind because a recycled row may have shown another plan.
        holder.itemView.setOnClickListener { listener.onPlanClick(plan) }
        holder.itemView.findViewById<Button>(R.id.btBookmarkDelete).apply {
            visibility = if (landscape) View.GONE else View.VISIBLE
            setOnClickListener { listener.onPlanDeleteClick(plan) }
        }
    }
}
