/*
 * Serves as the base for feed fragments: it holds host callbacks, keeps the view model registered
 * as a lifecycle observer while a view exists, and opens plan detail when the view model emits a
 * navigate event. Subclasses supply viewModel. onViewCreated registers and subscribes, and
 * onDestroyView unregisters, so the two calls stay paired. The analytics tracker is resolved once,
 * when the fragment is constructed.
 */
package com.jalverex.fever.home.foryou.ui.fragment

import android.os.Bundle
import android.view.View
import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.shared_ui.base.BaseFragment
import app.ticket.mapper.ServiceLocator
import app.bottomnav.BottomNavDestination as FeedItem
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import app.feed.viewmodel.NavigateToDetailsViewModel as FeedDataViewModel

abstract class FeedDataFragment : BaseFragment() {

    /**
     * Passed to addObserver and removeObserver, so it must be a LifecycleObserver, and it must be
     * usable by the time onViewCreated runs.
     */
    abstract val viewModel: FeedDataViewModel
    private var refreshCallback: (() -> Unit)? = null
    private var itemCallback: ((FeedItem) -> Unit)? = null

    // Tracker resolved from the root scope of the dependency container
    private val analytics: AnalyticsTracker =
        ServiceLocator.get().registry.rootScope.get(AnalyticsTracker::class, null, null)

    private fun manageNavigateToDetails(data: FeedDataViewModel.NavigateToDetailsData) {
        // The plan id, calendar position, source and tracking data all come straight from the view
        // model's event.
        PlanDetailActivity.start(
            activity,
            planId = data.planId,
            positionInCalendar = data.position,
            source = data.eventSource,
            trackingInfo = data.trackingInfo,
        )
    }

    /**
     * Subclasses call this when loading finishes, to end the FeedLoadTime measurement.
     */
    protected fun trackEvent() {
        analytics.endTrack(AnalyticsEvent.FeedLoadTime)
    }

    protected fun getRefreshCallback(): (() -> Unit)? {
        return refreshCallback
    }

    fun setItemCallback(itemCallback: ((FeedItem) -> Unit)?) {
        this.itemCallback = itemCallback
    }

    fun setRefreshCallback(refreshCallback: (() -> Unit)?) {
        this.refreshCallback = refreshCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with addObserver in onViewCreated, so the view model is observed only while a
        // view exists.
        lifecycle.removeObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)

        viewModel.getNavigateEvents().observe(
            viewLifecycleOwner,
            ObserverWrapper { details ->
                manageNavigateToDetails(details)
            }
        )
    }
}
