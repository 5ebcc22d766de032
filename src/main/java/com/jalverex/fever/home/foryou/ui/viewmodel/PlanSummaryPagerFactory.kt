/*
 * Builds a new paging source for one feed carousel each time it is invoked, tagged with the feed
 * event source.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

import analytics.EventSource

import com.jalverex.fever.home.foryou.model.PlanSummary

import feedpaging.PlanSummaryPagingSource

import h4.s0_2

internal class PlanSummaryPagerFactory(
    private val feedCarousel: CarouselsViewModel.UiItem.FeedCarousel,
    private val model: CarouselsViewModel
) : Function0<s0_2<Int, PlanSummary>> {

    /**
     * Each request's data is stored in the model's carouselStates keyed by its id, and the feature
     * checker is read anew for every source built.
     */
    override fun invoke(): s0_2<Int, PlanSummary> = PlanSummaryPagingSource(
        eventSource = EventSource.SOURCE_FEED,
        carousel = feedCarousel,
        carouselStateUpdater = { requestData ->
            model.carouselStates.put(requestData.id, requestData)
        },
        shouldAppendVisibilityFilters = model.carouselTypeFeatureChecker.isEnabled(),
    )
}
