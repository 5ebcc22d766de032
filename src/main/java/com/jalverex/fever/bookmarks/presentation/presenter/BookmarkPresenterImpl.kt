package com.jalverex.fever.bookmarks.presentation.presenter

import android.content.res.Configuration
import android.content.res.Resources
import app.favorites.PlanFavorites
import app.network.result.Result
import app.tracking2.DefaultPlanDetailTrackingInfo
import com.jalverex.fever.data.favorites.data.api.FavoritesAPI
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.source.EventSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import network.AlternateHost
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import session.SessionPreferences

/**
 * The user's saved plans in the current city, read page by page from the favorites API as the
 * favorites tab reads them. Deleting a plan (a tap or a swipe) removes it from the user's favorites
 * on the server; a failed call puts the row back.
 */
class BookmarkPresenterImpl(
    private val favorites: PlanFavorites = GlobalContext.get().get(),
) : BookmarkPresenter {

    private val scope = MainScope()
    private var view: BookmarkView? = null
    private val plans = mutableListOf<Plan>()
    private var nextPage: Int? = 1

    override fun bind(view: BookmarkView) {
        this.view = view
        view.setupRecyclerView(Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** Each return to the screen reads the list again from its first page: plans may have been saved elsewhere. */
    override fun resume(view: BookmarkView) {
        this.view = view
        nextPage = 1
        loadPlans()
    }

    override fun pause() {
        scope.coroutineContext.cancelChildren()
    }

    /** Loads the next page, or the first one again after a resume; with no page left it does nothing. */
    override fun loadPlans() {
        val page = nextPage ?: return
        view?.hideEmptyState()
        view?.showProgress()
        scope.launch {
            val koin = GlobalContext.get()
            val result = runCatching {
                koin.get<Retrofit>(AlternateHost).create(FavoritesAPI::class.java)
                    .getFavoritePlans(koin.get<SessionPreferences>().currentCityId.orEmpty(), page, if (page == 1) 0 else plans.size)
                    .toDomain()
            }
            if (result.exceptionOrNull() is CancellationException) return@launch
            view?.hideProgress()
            result.onSuccess { response ->
                if (page == 1) plans.clear()
                plans += response.result.map { Plan(id = it.planId, title = it.title, mainCover = it.mainCover) }
                nextPage = response.nextPage
                showPlans()
            }.onFailure { view?.showErrorState() }
        }
    }

    private fun showPlans() {
        if (plans.isEmpty()) {
            view?.clearPlans()
            view?.showNoBookmarks()
        } else {
            view?.showPlans(plans.toList(), nextPage != null)
        }
    }

    override fun onPlanClicked(plan: Plan) {
        view?.openPlanDetail(plan, DefaultPlanDetailTrackingInfo(EventSource.SOURCE_BOOKMARKS.value(), plans.indexOf(plan)))
    }

    override fun onPlanActionClicked(plan: Plan) {
        view?.openPlan(plan)
    }

    override fun onPlanDeleteClicked(plan: Plan) {
        scope.launch {
            if (favorites.removeFavorite(plan.id.toString()) is Result.Success) {
                plans.remove(plan)
                view?.removePlan(plan)
                if (plans.isEmpty()) showPlans()
            } else {
                view?.refreshAdapter()
            }
        }
    }

    override fun onPlanSaveClicked(plan: Plan) {
        scope.launch {
            if (favorites.addFavorite(plan.id.toString()) !is Result.Success) view?.refreshAdapter()
        }
    }

    /** A swiped row; a position no longer in the list (the row was already removed) is ignored. */
    override fun removeAt(position: Int) {
        plans.getOrNull(position)?.let(::onPlanDeleteClicked)
    }
}
