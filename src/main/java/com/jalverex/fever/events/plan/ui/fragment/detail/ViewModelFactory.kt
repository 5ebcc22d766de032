/*
 * Builds the plan-detail view model from the fragment's detailArguments, whatever class is
 * requested. If there are no arguments, the purchase source is null, tracking info is an empty
 * ParameterMap, and params is an empty map.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.events.plan.ui.presenter.detail.PlanDetailCommonHolderViewModel
import java.util.LinkedHashMap
import app.search3.ParameterMap

class ViewModelFactory(private val fragment: PlanDetailCommonHolderFragment) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U = PlanDetailCommonHolderViewModel(
        fragment.detailArguments?.purchaseSource,
        trackingInfo = fragment.detailArguments?.trackingInfo ?: ParameterMap(LinkedHashMap()),
        params = fragment.detailArguments?.params ?: mapOf()
    ) as U
}
