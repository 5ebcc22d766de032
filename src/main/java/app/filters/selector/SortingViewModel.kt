/*
 * Exposes a SortingState built from the given params as the dialog's view state and forwards each
 * dialog action to one of its methods.
 */
package app.filters.selector

import androidx.lifecycle.ViewModel
import app.search.filters.SortingParams
import app.search.filters.SortingType

class SortingViewModel(sortingParams: SortingParams) : ViewModel(), SortingDialogViewModel {

    override val viewState: SortingState = SortingState(sortingParams)

    override fun selectSortingType(sortingType: SortingType) = viewState.selectSortingType(sortingType)
    override fun onCloseClicked() = viewState.showSheet()
    override fun onCtaClicked() = viewState.selectDefault()
}
