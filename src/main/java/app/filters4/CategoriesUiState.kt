/*
 * Represents a category load as in progress, loaded items with an optional loading-row flag, or
 * failed.
 */
package app.filters4

sealed class CategoriesUiState<out T> {

    data object Loading : CategoriesUiState<Nothing>()

    data class Success<out T>(
        val items: List<T>,
        val hasLoadingItem: Boolean = false
    ) : CategoriesUiState<T>()

    data object Error : CategoriesUiState<Nothing>()
}
