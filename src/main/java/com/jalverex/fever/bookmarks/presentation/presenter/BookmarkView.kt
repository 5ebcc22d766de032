/*
 * BookmarkPresenterImpl calls these from its page reads and deletes: progress around each read,
 * then the plans, the no-bookmarks case or the error state.
 */
package com.jalverex.fever.bookmarks.presentation.presenter

import com.jalverex.fever.analytics.tracking.AnalyticsPropertiesProvider
import com.jalverex.fever.data.plan.domain.model.plan.Plan

/** The saved-plans screen as its presenter drives it. */
interface BookmarkView {
    fun setupRecyclerView(landscape: Boolean)
    fun showProgress()
    fun hideProgress()
    /**
     * hasMore is true while the last read gave a next page to load.
     */
    fun showPlans(plans: List<Plan>, hasMore: Boolean)
    fun clearPlans()
    fun removePlan(plan: Plan)
    fun refreshAdapter()
    fun hideEmptyState()
    fun showNoBookmarks()
    fun showErrorState()
    fun openPlan(plan: Plan)
    fun openPlanDetail(plan: Plan, trackingInfo: AnalyticsPropertiesProvider)
}
