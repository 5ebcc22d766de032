/*
 * Renders the sorting sheet in Compose and routes user actions to a SortingDialogViewModel. The
 * overload that takes sortingParams builds a SortingViewModel through a factory and hands it to
 * the other overload. That overload passes the state to the stateless SortingDialogView and sends
 * close, selection and CTA clicks back to the view model. It then turns the state's visibility
 * flag and applied-sorting event into the caller's callbacks.
 */
package app.filters.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.filters.ui.SortingTypeState
import app.search.filters.SortingParams
import app.search.filters.SortingType
import app.ui.R
import app.ui.compose.ModalScreenHeaderView

@Composable
fun SortingDialogScreen(
    viewModel: SortingDialogViewModel,
    onSheetShown: () -> Unit = {},
    onSortingTypeSelected: (SortingType) -> Unit = {}
) {
    val viewState = viewModel.viewState

    SortingDialogView(
        sortingDialogViewState = viewState,
        onCloseButtonClicked = { viewModel.onCloseClicked() },
        onSortingTypeSelected = { viewModel.selectSortingType(it) },
        onCTAClick = { viewModel.onCtaClicked() }
    )

    // This runs during composition, so onSheetShown can be called again on each recomposition
    // while sheetVisible stays true.
    if (viewState.sheetVisible.value)
        onSheetShown()

    // Only a PillEvent.SortingTypeApplied value reaches the caller, and any other event is ignored
    // here.
    viewState.selectedStateFlow.value.let {
        if (it is PillEvent.SortingTypeApplied)
            onSortingTypeSelected(it.sortingType)
    }
}

@Composable
fun SortingDialogView(
    sortingDialogViewState: SortingState,
    onCloseButtonClicked: () -> Unit,
    onSortingTypeSelected: (SortingType) -> Unit,
    onCTAClick: () -> Unit
) {
    val context = LocalContext.current

    Box(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.background))
        ) {
            ModalScreenHeaderView(
                title = context.getString(R.string.sorting_title),
                false,
                onBackPressedAction = { onCloseButtonClicked.invoke() }
            )

            // A tap forwards only the item's sortingType, and the highlighted row comes back
            // through the view model's sortingItems.
            ListOfSortingViews(
                sortingDialogViewState.sortingItems,
                onSelect = { onSortingTypeSelected.invoke(it.sortingType) })

            Spacer(modifier = Modifier.height(24.dp))

            // The loading state is fixed to false, so the CTA never shows a spinner from this
            // screen.
            FiltersCTAView(isLoading = false, onCTAClick = { onCTAClick.invoke() })
        }
    }

}

@Composable
private fun ListOfSortingViews(
    list: List<SortingTypeState>,
    onSelect: (SortingTypeState) -> Unit
) {
    LazyColumn {
        items(list) { item ->
            SortingTypeView(
                sortingTypeState = SortingTypeState(item.sortingType, item.selected),
                onSelect = onSelect
            )
        }
    }
}

@Composable
fun SortingDialogScreen(
    sortingParams: SortingParams,
    onSheetShown: () -> Unit = {},
    onSortingTypeSelected: (SortingType) -> Unit = {}
) {
    // Builds the view model for the given sorting parameters
    val factory = object : ViewModelProvider.Factory {
        // This ignores modelClass and always builds a SortingViewModel, so the unchecked cast
        // holds only when SortingViewModel is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (SortingViewModel(
                sortingParams
            ) as T)
        }
    }

    // viewModel() keeps the stored instance across recompositions, so the factory and the
    // sortingParams it captured are used only when the model is first created.
    val viewModel: SortingViewModel = viewModel(
        factory = factory
    )

    SortingDialogScreen(viewModel, onSheetShown, onSortingTypeSelected)
}
