package com.jalverex.fever.bookmarks.presentation.presenter

import com.jalverex.fever.data.plan.domain.model.plan.Plan

/** Loads the user's saved plans into a [BookmarkView] and acts on its taps and swipes. */
interface BookmarkPresenter {
    fun bind(view: BookmarkView)
    fun resume(view: BookmarkView)
    fun pause()
    fun loadPlans()
    fun onPlanClicked(plan: Plan)
    fun onPlanActionClicked(plan: Plan)
    fun onPlanDeleteClicked(plan: Plan)
    fun onPlanSaveClicked(plan: Plan)
    fun removeAt(position: Int)
}
