/*
 * Holds one plan and exposes banner and rating states as LiveData for a plan detail screen, and it
 * also tracks when that screen opens. setPlan stores the plan and publishes its rating state
 * straight away. updateBanner reads the stored plan, so it does nothing before setPlan has run.
 */
package app.plan.booking

import analytics.AnalyticsTracker
import analytics.SourceName
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.PopupAction
import app.state.RatingAction
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import org.koin.core.context.GlobalContext

internal class PlanDetailViewModel(
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
) : ViewModel() {
    private var plan: Plan? = null
    private val _bannerState = MutableLiveData<PopupAction>()
    val bannerState: LiveData<PopupAction> = _bannerState

    private val _sellingFastState = MutableLiveData<RatingAction>()
    val sellingFastState: LiveData<RatingAction> = _sellingFastState

    fun updateBanner() {
        // When a plan has more than one gallery image and also a YouTube id, the second assignment
        // wins and the state ends as Retry. When it has neither, the previous value stays.
        plan?.let { plan ->
            if (plan.gallery.size > 1) {
                _bannerState.value = PopupAction.Dismiss
            }
            if (!plan.youtubeId.isNullOrEmpty()) {
                _bannerState.value = PopupAction.Retry
            }
        }
    }

    /** No file says where a tap on the header's rating count leads; the page shows its reviews below. */
    fun onRatingCountClicked() = Unit

    fun trackPlanDetailOpened() {
        trackingService.trackAction(
            AnalyticsEvent.ScreenSourceOnlyEvent(
                sourceName = SourceName.SOURCE_PLAN_DETAIL.sourceName,
            ),
        )
    }

    fun setPlan(plan: Plan) {
        this.plan = plan
        updateSellingFast(plan)
    }

    fun updateSellingFast(plan: Plan) {
        // A hidden rating posts Hidden. Otherwise the rating data itself is sent on for display.
        if (plan.ratingData.isHidden) {
            _sellingFastState.value = RatingAction.Hidden
        } else {
            _sellingFastState.value = RatingAction.ShowRating(plan.ratingData)
        }
    }
}
