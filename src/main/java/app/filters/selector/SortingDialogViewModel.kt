/*
 * Contract the sorting sheet UI uses to read state and report clicks.
 */
package app.filters.selector

import app.search.filters.SortingType

interface SortingDialogViewModel {

    val viewState: SortingState
    fun selectSortingType(sortingType: SortingType)

    fun onCloseClicked()

    fun onCtaClicked()
}
