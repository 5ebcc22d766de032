/*
 * Drives the post-rating screen for one RatePlan: on creation it tracks a view event and fills the
 * view with the plan name, formatted ticket date and optional cover image, then reacts to user
 * input. Ratings go to PlanRatingApi inside coroutines from the CoroutineLauncher, and
 * ReviewActionResolver picks how the screen ends after a submit. Every view call goes through
 * view?, so calls made after the view is gone are skipped.
 */
package app.postrating

import android.os.Bundle

import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.R

import analytics.AnalyticsTracker
import analytics.PropertyName

import app.api.PlanRatingApi

import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher

import dates.IsoDateTime as DateValue
import dates.DateFormats

import component.AppComponent

import app.feed3.EmptyState
import app.feed3.ReviewActionResolver

import app.network.result.Result

import app.review.events.ReviewEvent

import app.update.BasePresenter

import app.visibility.DateFormatterUseCase

import logging.Logger

import org.koin.core.context.GlobalContext

/**
 * Defaults are resolved from AppComponent and Koin's GlobalContext at construction, so both must
 * be set up before an instance is built without those arguments.
 */
class PostRatingPresenterImpl(
    private val ratePlan: RatePlan,
    private val ratePlanService: PlanRatingApi = AppComponent.get().provideRatePlanRepository(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val dateFormatterUseCase: DateFormatterUseCase = AppComponent.get().dateFormatterUseCase(),
    private val feverLogger: Logger = GlobalContext.get().get(),
    private val getPostRatingPlanActionUseCase: ReviewActionResolver = AppComponent.get().getReviewModuleComponent().getPostRatingPlanActionUseCase(),
    private val scope: CoroutineLauncher = ContextCoroutineScope()
) : BasePresenter<PostRatingView>(), PostRatingPresenter {

    override fun onViewCreated(view: PostRatingView, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        trackingService.trackAction(ReviewEvent.RatePostPlanView(ratePlan.ticketId, ratePlan.planId))
        showPlanDetails()
    }

    private fun showPlanDetails() {
        view?.apply {
            showPlanName(ratePlan.name)
            showDate(getDate())
            ratePlan.coverImage?.let { showSubtitle(it) }
        }
    }

    /**
     * Formats ticketDateIso with the pattern from the week/month/day string resource; the logger
     * is passed along to DateFormats.
     */
    private fun getDate(): String {
        val dateformat = dateFormatterUseCase.invoke(R.string.system__week_month_day__format)
        val date = DateValue(ratePlan.ticketDateIso)
        return DateFormats.formatDate(date, dateformat, feverLogger)
    }

    /**
     * Dismissal is recorded as a rating of 0 with the close action; the send runs in a coroutine
     * and the view closes without waiting for it.
     */
    override fun onBackPressed() {
        trackingService.trackAction(ReviewEvent.RatePostPlan(ratePlan.ticketId, ratePlan.planId, 0, PropertyName.ACTION_CLOSE.propertyName))
        scope.launchBlock {
            ratePlanService.sendPlanRating(ratePlan.ticketId, 0)
        }
        view?.closeView()
    }

    /**
     * Any change hides the prompt; only a positive rating enables submit, so clearing back to 0
     * hides the button again.
     */
    override fun onRatingChanged(rate: Float) {
        view?.hideRatingPrompt()
        if (rate > 0) {
            view?.showSubmitButton()
        } else {
            view?.hideSubmitButton()
        }
    }
    override fun onCloseClicked() {
        trackingService.trackAction(ReviewEvent.AskExternalReview(ratePlan.ticketId, ratePlan.planId, PropertyName.ACTION_CLOSE.propertyName))
        view?.closeView()
    }
    /**
     * With an external review URL the view stays open in loading state and receives the URL
     * through showTitle; without one it just closes.
     */
    override fun onOkClicked() {
        view?.showLoading()
        trackingService.trackAction(ReviewEvent.AskExternalReview(ratePlan.ticketId, ratePlan.planId, PropertyName.ACTION_OK.propertyName))
        ratePlan.externalReviewUrl?.let {
            view?.showTitle(it)
        } ?: view?.closeView()
    }

    /**
     * rate.toInt() truncates, so a rating of 4.5 is sent, tracked and resolved as 4.
     */
    override fun onSubmitRating(rate: Float, comment: String) {
        scope.launchBlock {
            view?.showLoading()
            val result = ratePlanService.sendPlanRating(ratePlan.ticketId, rate.toInt(), comment)
            view?.hideLoading()
            // The send outcome only changes the tracked action; the resolver below runs whether or
            // not the send succeeded.
            val action = if (result is Result.Success) PropertyName.ACTION_OK else PropertyName.ACTION_FAIL
            trackingService.trackAction(ReviewEvent.RatePostPlan(ratePlan.ticketId, ratePlan.planId, rate.toInt(), action.propertyName))

            when (getPostRatingPlanActionUseCase.resolveReviewAction(rate.toInt(), ratePlan.externalReviewUrl)) {
                EmptyState.FirstEmptyState -> view?.closeView()
                EmptyState.SecondEmptyState -> {
                    view?.showSuccess()
                    trackingService.trackAction(ReviewEvent.AskExternalReviewView(ratePlan.ticketId, ratePlan.planId))
                }
                EmptyState.ThirdEmptyState -> {
                    view?.closeView()
                    view?.showErrorMessage()
                }
            }
        }
    }
}
