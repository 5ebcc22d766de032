/*
 * Creates the plan detail view model from the plan's id, slug, search parameters, start position,
 * affiliate code, extras and referrer, all fixed when the factory is built. Tracking services are
 * read from the fragment only when the view model is actually created.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search3.Parameters
import app.plan.booking.PlanDetailViewModel2
import aldeto.WebViewOpener

public class PlanDetailViewModelFactory(
    private val planDetailFragment: PlanDetailFragment,
    private val planId: String,
    private val planSlug: String,
    private val parameters: Parameters,
    private val startPosition: Int,
    private val affiliateCode: String,
    private val extras: HashMap<String, Any?>,
    private val referrer: String
) : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Obtained through PlanDetailFragment.getTrackingServiceOf at create time, so the fragment
        // must be able to supply it by then.
        val trackingServices: WebViewOpener = PlanDetailFragment.getTrackingServiceOf(planDetailFragment)
        // Every other constructor argument keeps its default value
        return PlanDetailViewModel2(
            planId = planId,
            planSlug = planSlug,
            parameters = parameters,
            startPosition = startPosition,
            affiliateCode = affiliateCode,
            extras = extras,
            trackingServices = trackingServices,
            referrer = referrer
        ) as T
    }
}
