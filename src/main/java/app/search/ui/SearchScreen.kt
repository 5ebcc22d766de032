/*
 * Builds the search screen: a top bar with the query field and filters, and a body that swaps
 * views based on the current content state. A skeleton view model supplies the pre-search
 * sections. A filters state holder and a content state holder are remembered per composition, and
 * the content holder is rebuilt whenever the selected filters, categories or skeleton state
 * change. Item clicks flow from the list views through handleAction or handleEffect, which update
 * the filters, the search bar, the content state or a snackbar. Reaching near the list end asks
 * the content state for more results.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.favorites.flag.CarouselFeatureFlags
import app.extensions.isNearEnd
import app.extensions.observeLifecycleEvents
import app.loading.LoadingViews
import app.plan.navigation.PlanNavigator
import app.search.R
import app.search.filters.Category
import app.search.filters.PreSelectedFilterParams
import app.search.ui2.SearchItem
import app.city2.SectionItemResult
import app.filters4.DialogFilterState
import app.filters4.FiltersSelected
import app.filters4.SearchContentState
import app.filters4.SearchContentState.ContentState
import app.filters4.SearchFiltersState
import kx.SearchContentView
import search.ui.SearchTopAppBarView
import app.search3.Parameters
import app.ui.state.SearchBarViewState
import app.ui.state.rememberSearchBarViewState
import emptystate.search.MissingSearchResultsEmptyView
import emptystate.search.NetworkErrorEmptyView
import emptystate.search.SkeletonNetworkErrorEmptyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import search.skeleton.SearchSkeletonState
import search.skeleton.SearchSkeletonViewModel
import ui.theme.IgniteTheme

/**
 * Entry composable for the screen. The carousel flags default to an instance resolved from the
 * global Koin context, so callers may omit them.
 */
@Composable
internal fun showSearchScreen(
    preSelectedFilterParams: PreSelectedFilterParams,
    trackingInfo: Parameters,
    navigator: PlanNavigator,
    showDialog: Boolean,
    isFiltersVisible: Boolean,
    carouselFeatureFlags: CarouselFeatureFlags = GlobalContext.get().get(),
    onFilterChanged: (DialogFilterState) -> Unit = {},
    onSortChanged: (DialogFilterState) -> Unit = {},
    onBackPressedClicked: () -> Unit,
    onCityChanged: () -> Unit,
) {
    // viewModel() calls this factory only when no SearchSkeletonViewModel is stored for the
    // current owner yet. The unchecked cast is needed because create is generic over T.
    val searchSkeletonViewModel = viewModel<SearchSkeletonViewModel>(
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchSkeletonViewModel() as T
        }
    )
    // Passes the skeleton view model and the current owner's lifecycle to the shared
    // observeLifecycleEvents extension.
    observeLifecycleEvents(searchSkeletonViewModel, LocalLifecycleOwner.current.lifecycle)
    val coroutineScope = rememberCoroutineScope()
    // Remembered with no keys, so the preSelectedFilterParams seen on first composition are the
    // only ones this holder receives.
    val searchFiltersState = rememberFiltersState(
        scope = coroutineScope,
        preSelectedFilterParams = preSelectedFilterParams
    )
    // This value is one of the remember keys for the content state, so a new skeleton state yields
    // a new SearchContentState.
    val searchSkeletonState = searchSkeletonViewModel.uiState.value

    // The filters read here come from the filters holder's current state, which links filter
    // selection to rebuilding the content holder.
    val searchContentState = rememberContentState(
        preSelectedFilterParams = preSelectedFilterParams,
        preSearchSkeletonState = searchSkeletonState,
        trackingInfo = trackingInfo,
        navigator = navigator,
        categories = searchFiltersState.categories,
        filtersSelected = searchFiltersState.state.value.filtersSelected,
        coroutineScope = coroutineScope,
    )

    val searchBarViewState: SearchBarViewState =
        rememberSearchBarViewState(
            initialQuery = TextFieldValue(preSelectedFilterParams.query),
            placeHolder = stringResource(R.string.search_placeholder),
            showSearchIcon = true
        )
    // Remembered so queued snackbars survive recomposition. The same instance is shared with the
    // results list for error effects.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            val focusRequester = remember { FocusRequester() }
            // The top bar is recreated whenever the content state instance changes
            key(searchContentState) {
                // Query edits in the bar go straight into the current content holder. Because of
                // the key above, the bar always talks to the latest holder.
                SearchTopAppBarView(
                    focusRequester = focusRequester,
                    searchBarState = searchBarViewState,
                    filtersState = searchFiltersState,
                    showBackIcon = isFiltersVisible,
                    onFilterDispatch = onFilterChanged,
                    onFilterRoute = onSortChanged,
                    onQueryChanged = { query ->
                        searchContentState.onQueryInput(query)
                    },
                    onBackPressedClicked = onBackPressedClicked
                )
            }
            LaunchedEffect(searchContentState, ShowDialogCoroutine(showDialog, focusRequester))
        },
        backgroundColor = IgniteTheme.colors.background,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(top = 16.dp)
        ) {
            // Exactly one body view is chosen per state. Any state not matched below falls to else
            // and draws nothing, leaving only the snackbar host.
            when (val currentState = searchContentState.state.value) {
                is ContentState.ErrorState.MissingSearchResults -> {
                    // The flag is passed positionally as the second argument.
                    MissingSearchResultsEmptyView(
                        noResultsFallbackUI = currentState.noResultsFallbackUI,
                        carouselFeatureFlags.isEnabled,
                        onItemClicked = SearchTermLambda(navigator)
                    )
                }
                is ContentState.ResultsState.PreSearchContent -> {
                    // Shows the skeleton sections before a query produces results.
                    showPreSearchContent(
                        preSearchContent = currentState,
                        searchFiltersState = searchFiltersState,
                        searchContentState = searchContentState,
                        searchBarViewState = searchBarViewState,
                        showFavorite = carouselFeatureFlags.isEnabled,
                        onBackClicked = onCityChanged
                    )
                }
                is ContentState.ResultsState.SearchResults -> {
                    // Shows paged results. It receives the snackbar host and scope because error
                    // items are reported through a snackbar.
                    showSearchedResults(
                        searchResults = currentState,
                        searchFiltersState = searchFiltersState,
                        searchContentState = searchContentState,
                        searchBarViewState = searchBarViewState,
                        snackbarHostState = snackbarHostState,
                        coroutineScope = coroutineScope,
                        showFavorite = carouselFeatureFlags.isEnabled,
                        onBackClicked = onCityChanged
                    )
                }
                // Plain loading indicator while results are fetched.
                ContentState.Loading -> LoadingViews.show()
                ContentState.ErrorState.SearchResultsNetworkError -> NetworkErrorEmptyView()
                ContentState.ErrorState.SearchSkeletonNetworkError -> {
                    // The skeleton error view gets the view model, unlike the results network
                    // error view, which takes no arguments.
                    SkeletonNetworkErrorEmptyView(viewModel = searchSkeletonViewModel)
                }
                else -> {}
            }
            // Placed after the state views inside the Box, so it draws above them, pinned to the
            // bottom centre.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = SearchComposables.searchScreenContent
            )
        }
    }
}

/**
 * Renders the skeleton sections. Every click is tracked first, whatever its result type.
 */
@Composable
private fun showPreSearchContent(
    preSearchContent: ContentState.ResultsState.PreSearchContent,
    searchFiltersState: SearchFiltersState,
    searchContentState: SearchContentState,
    searchBarViewState: SearchBarViewState,
    showFavorite: Boolean,
    onBackClicked: () -> Unit
) {
    // Read during composition because the click lambda cannot access composition locals.
    val focusManager = LocalFocusManager.current
    SearchContentView(
        sectionItems = preSearchContent.searchSkeletonResponse.results,
        showFavorite = showFavorite
    ) { sectionItemResult ->

        searchContentState.trackSectionItemClick(
            section = sectionItemResult.section,
            item = sectionItemResult.item,
            position = sectionItemResult.position,
            size = sectionItemResult.itemCount
        )

        // Only successful items clear focus and trigger an action. Other results are tracked and
        // then ignored.
        if (sectionItemResult is SectionItemResult.Success) {
            focusManager.clearFocus()
            handleAction(
                sectionItemResult.item,
                searchFiltersState,
                searchContentState,
                searchBarViewState,
                sectionItemResult.position,
                onBackClicked = onBackClicked
            )
        }
    }
}

/**
 * Renders search results. Focus is cleared and the click tracked for every result, and then the
 * result type picks an action or an effect.
 */
@Composable
private fun showSearchedResults(
    searchResults: ContentState.ResultsState.SearchResults,
    searchFiltersState: SearchFiltersState,
    searchContentState: SearchContentState,
    searchBarViewState: SearchBarViewState,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    showFavorite: Boolean,
    onBackClicked: () -> Unit
) {
    // The list state is held here so paging and scroll-to-top can observe and drive the same list.
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current
    SearchContentView(
        sectionItems = searchResults.itemResults,
        scrollState = listState,
        showFavorite = showFavorite,
        itemContentResult = { item ->
            focusManager.clearFocus()
            searchContentState.trackItemView(
                section = item.section,
                item = item.item,
                position = item.position,
                size = item.itemCount
            )

            if (item is SectionItemResult.Success) {
                // Success items follow the same action path as the pre-search content.
                handleAction(
                    item.item,
                    searchFiltersState,
                    searchContentState,
                    searchBarViewState,
                    item.position,
                    onBackClicked = onBackClicked
                )
            } else if (item is SectionItemResult.Error) {
                // Error items produce a side effect instead of navigation or state changes.
                handleEffect(
                    item.item,
                    snackbarHostState,
                    coroutineScope
                )
            }
        }
    )

    // Uses the isNearEnd extension with an argument of 5.
    val isListEndReach = listState.isNearEnd(5)
    // Keyed on the boolean, so the effect restarts only when it flips. While the list stays near
    // the end, updateSearchParams is not called again until the flag goes false and then true.
    LaunchedEffect(isListEndReach) {
        if (isListEndReach) {
            searchContentState.updateSearchParams()
        }
    }

    // Runs on first composition and on every new query, returning the list to the top for fresh
    // results.
    LaunchedEffect(searchResults.query) {
        listState.scrollToItem(0)
    }
}

/**
 * Only City items show a snackbar. Other item types are ignored here. The launch is needed because
 * showSnackbar suspends.
 */
private fun handleEffect(
    item: SearchItem,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    if (item is SearchItem.City) {
        coroutineScope.launch {
            snackbarHostState.showSnackbar(
                message = ""
            )
        }
    }
}

/**
 * Dispatches a successful click by item type. The position is used only for SearchedPlan.
 */
private fun handleAction(
    item: SearchItem,
    searchFiltersState: SearchFiltersState,
    searchContentState: SearchContentState,
    searchBarViewState: SearchBarViewState,
    position: Int,
    onBackClicked: () -> Unit
) {
    when (item) {
        is SearchItem.Category -> {
            // Category clicks change the filters, which in turn changes the remember keys and
            // rebuilds the content holder.
            searchFiltersState.onCategorySelected(item)
        }
        is SearchItem.City ->{
            // City clicks call the callback passed as onCityChanged from showSearchScreen.
            onBackClicked()
        }
        is SearchItem.Query -> {
            // Places the cursor at the end of the new text: for the query "pizza", TextRange(5)
            // puts the caret after the final letter.
            searchBarViewState.updateQuery(
                query = TextFieldValue(item.query, TextRange(item.query.length))
            )
        }
        is SearchItem.SearchedPlan -> {
            searchContentState.onPlanSelected(item, position)
        }
    }
}

/**
 * Creates the content holder and recreates it only when the filters, categories or skeleton state
 * change.
 */
@Composable
fun rememberContentState(
    preSelectedFilterParams: PreSelectedFilterParams,
    preSearchSkeletonState: SearchSkeletonState,
    trackingInfo: Parameters,
    navigator: PlanNavigator,
    coroutineScope: CoroutineScope,
    categories: List<Category>,
    filtersSelected: FiltersSelected
): SearchContentState {
    // Navigator, trackingInfo, coroutineScope and preSelectedFilterParams are not keys, so later
    // changes to them do not reach an existing holder.
    return remember(filtersSelected, categories, preSearchSkeletonState) {
        SearchContentState(
            preSelectedFilterParams = preSelectedFilterParams,
            preSearchSkeletonState = preSearchSkeletonState,
            categories = categories,
            filtersSelected = filtersSelected,
            trackingInfo = trackingInfo,
            coroutineScope = coroutineScope,
            navigator = navigator
        )
    }
}

/**
 * Creates the filters holder once per composition slot, bound to the screen's coroutine scope.
 */
@Composable
internal fun rememberFiltersState(
    scope: CoroutineScope,
    preSelectedFilterParams: PreSelectedFilterParams
): SearchFiltersState {
    return remember {
        SearchFiltersState(
            scope = scope,
            preSelectedFilterParams = preSelectedFilterParams
        )
    }
}
