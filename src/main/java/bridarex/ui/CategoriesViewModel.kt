/*
 * Holds a list of seating categories, lets the user toggle or clear their selection, and publishes
 * the results through three LiveData streams. loadCategories must run first, because a click or a
 * clear is ignored while no list is loaded. Each click or clear first tracks an analytics event,
 * then writes the new list to categories, then publishes the selected ids wrapped in a Resource
 * and recomputes the SomeSelected or NoneSelected status. Every update goes through
 * LiveData.value, so callers must be on the main thread.
 */
package bridarex.ui

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory
import com.jalverex.webview.utils.Event as Resource
import org.koin.core.context.GlobalContext
import bridarex.model.toCategoryModels
import bridarex.model.SeatingCategoryModel
import seatingtracking.CategoriesViewedEvent
import seatingtracking.CategoryDeselectedEvent
import seatingtracking.CategorySelectedEvent

class CategoriesViewModel(
    // Falls back to the global Koin container when no tracker is passed in
    private val trackingService: AnalyticsTracker = GlobalContext.get().get()
) : ViewModel() {
    data class CategoriesLoadState(val categories: List<SeatingCategoryModel>)
    data class CategoryItemsSelectedEvent(val ids: List<Any>)
    sealed class CategoryStatus {
        object SomeSelected : CategoryStatus()
        object NoneSelected : CategoryStatus()
    }

    private val categoriesState = MutableLiveData<CategoriesLoadState>()
    /**
     * A new wrapper is published on every click or clear, even if the list of selected ids has not
     * changed.
     */
    private val categoryItemsState = MutableLiveData<Resource<CategoryItemsSelectedEvent>>()
    private val categoryStatus = MutableLiveData<CategoryStatus>()

    val categories: LiveData<CategoriesLoadState>
        get() = categoriesState

    val categoryItems: LiveData<Resource<CategoryItemsSelectedEvent>>
        get() = categoryItemsState

    val status: LiveData<CategoryStatus>
        get() = categoryStatus

    /**
     * Does nothing until categories are loaded. The tracked event uses the state from before the
     * toggle, so clicking a selected category reports a deselection event.
     */
    fun onCategoryClicked(category: SeatingCategoryModel) {
        val categories = categories.value?.categories ?: return
        trackToggle(category)
        val toggled = replace(categories, category)
        triggerUpdate(toggled)
    }

    fun clearSelection() {
        val categories = categories.value?.categories ?: return
        trackingService.trackAction(CategoriesViewedEvent)
        // Builds new instances with copy() and does not flip the flag on the models already
        // published in categoriesState.
        val cleared = categories.map { it.copy().apply { selected = false } }
        // triggerUpdate then sends an empty id list and NoneSelected.
        this.categoriesState.value = CategoriesLoadState(cleared)
        triggerUpdate(cleared)
    }

    fun loadCategories(categories: List<SeatingPlanAvailableCategory>, localeLanguage: String) {
        val mapped = categories.toCategoryModels(localeLanguage)
        this.categoriesState.value = CategoriesLoadState(mapped)
        // Loading sets only the list and the status, so categoryItems emits nothing until the
        // first click or clear.
        setStatus(mapped)
    }

    /**
     * The test is on the state before the click: an unselected category reports a selection, and a
     * selected one reports a deselection.
     */
    private fun trackToggle(category: SeatingCategoryModel) = when (!category.selected) {
        true -> trackingService.trackAction(CategorySelectedEvent(category.id, category.price))
        else -> trackingService.trackAction(CategoryDeselectedEvent(category.id, category.price))
    }

    /**
     * The new flag comes from the model passed in, not from the copy held in the list.
     */
    private fun toggleCategory(category: SeatingCategoryModel) = category.copy().apply {
        selected = !category.selected
    }

    private fun replace(
        categories: List<SeatingCategoryModel>,
        category: SeatingCategoryModel
    ): List<SeatingCategoryModel> {
        // Every entry whose id matches is replaced by a toggled copy of the clicked model. For
        // example, with [A unselected, B selected], clicking A gives [A selected, B selected].
        val selection = categories.map { current ->
            when (current.id == category.id) {
                true -> toggleCategory(category)
                false -> current
            }
        }
        // Publishing the list here is a side effect, so categories is already updated before
        // onCategoryClicked calls triggerUpdate.
        categoriesState.value = CategoriesLoadState(selection)
        return selection
    }

    private fun triggerUpdate(categories: List<SeatingCategoryModel>) {
        // The ids keep list order; in the A and B example this gives [A, B].
        val ids = categories.filter { it.selected }.map { it.id }
        val state = CategoryItemsSelectedEvent(ids = ids)
        categoryItemsState.value = Resource(state)
        setStatus(categories)
    }

    private fun setStatus(categories: List<SeatingCategoryModel>) {
        // An empty list counts as NoneSelected.
        val status = when (categories.any { it.selected }) {
            true -> CategoryStatus.SomeSelected
            false -> CategoryStatus.NoneSelected
        }
        categoryStatus.value = status
    }
}
