/*
 * Holds Compose-observable category list state, and building it immediately launches a load on the
 * given scope. The load fetches filters, maps them to search items, drops any with categoryId "0"
 * and publishes Success, or publishes Error on failure. Callers read uiState, and calling
 * loadCategories again resets it to Loading and reloads.
 */
package app.filters4

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.filters3.FiltersProvider
import app.network.result.Result
import app.search.ui2.SearchItem
import app.search.ui2.toSearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatform

data class SectionCategoryState(
    private val coroutineScope: CoroutineScope,
    private val getFiltersUseCase: FiltersProvider = KoinPlatform.getKoin().get(),
) : KoinComponent {
    private val _uiState = mutableStateOf<CategoriesUiState<SearchItem>>(CategoriesUiState.Loading)
    val uiState: State<CategoriesUiState<SearchItem>> = _uiState

    init {
        loadCategories()
    }


    private fun excludeZeroIdCategories(
        categories: List<SearchItem>,
    ): List<SearchItem> = categories.filter { it.categoryId != "0" }

    fun loadCategories() {

        coroutineScope.launch {
            // Resets to Loading first so that a retry after Error shows progress again.
            _uiState.value = CategoriesUiState.Loading
            val result =
                getFiltersUseCase()
            when (result) {
                is Result.Success -> {
                    val filters = result.unwrap()
                    val categories = filters.whatFilter.map { it.toSearchItem() }
                    // Example: items with categoryIds "0", "5" and "7" become a Success holding
                    // only "5" and "7".
                    _uiState.value = CategoriesUiState.Success(
                        excludeZeroIdCategories(categories),
                    )
                }

                is Result.Error -> {
                    _uiState.value = CategoriesUiState.Error
                }
            }

        }
    }

}
