package app.filters.selector

import androidx.lifecycle.ViewModel
import app.search.filters.SortingParams
import app.search.filters.SortingType

class SortingViewModel(sortingParams: SortingParams) : ViewModel(), SortingDialogViewModel {

    private val sortingState = SortingState(sortingParams)
    override fun getViewState(): SortingState = sortingState

    /**
     * Each action delegates to the single SortingState held here, so the view state outlives
     * recomposition.
     */
    override fun selectSortingType(sortingType: SortingType) = getViewState().selectSortingType(sortingType)
    /**
     * Closing only sets the sheet flag to visible; it never hides it.
     */
    override fun onCloseClicked() = getViewState().showSheet()
    override fun onCtaClicked() = getViewState().selectDefault()
}
