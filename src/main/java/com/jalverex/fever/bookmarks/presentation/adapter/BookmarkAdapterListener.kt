package com.jalverex.fever.bookmarks.presentation.adapter

import com.jalverex.fever.data.plan.domain.model.plan.Plan

/** What a row of the saved-plans list reports. */
interface BookmarkAdapterListener {
    fun onRetryClick()
    fun onPlanClick(plan: Plan)
    fun onPlanActionClick(plan: Plan, position: Int)
    fun onPlanDeleteClick(plan: Plan)
    fun onPlanSaveClick(plan: Plan, position: Int)
}
