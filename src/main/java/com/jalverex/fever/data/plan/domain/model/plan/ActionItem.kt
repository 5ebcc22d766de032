/*
 * Sealed set of actions: a search with its parameters, opening a plan by id, or Unknown.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import app.search3.DatePreset

sealed class ActionItem {
    data class Search(val params: Params) : ActionItem() {
        /**
         * Only query is non-null; every other search filter may be absent.
         */
        data class Params(
            val query: String,
            val sort: String?,
            val categoryId: String?,
            val dateFilter: DatePreset?,
            val cityCode: String?
        )
    }

    data object Unknown : ActionItem()

    data class PlanDetail(
        val planId: Long
    ) : ActionItem()
}
