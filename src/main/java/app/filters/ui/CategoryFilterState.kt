/*
 * Holds Compose-observable state for a category filter: a snapshot list of categories, each with a
 * selected flag, the current CategorySelection, and an expanded flag. Callers change it through
 * the setters and resetSelection, and observers read the State views. The selected flags and the
 * selection are stored separately, and only resetSelection updates both.
 */
package app.filters.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.filters.selector.CategorySelection
import app.filters.selector.CategoryState

class CategoryFilterState(
    initialExpandedState: Boolean
) {
    // Selected category
    private val selectionStateHolder = mutableStateOf(CategorySelection())
    val selectionState: State<CategorySelection> = selectionStateHolder

    // Categories source
    val categories: SnapshotStateList<CategoryState> = mutableStateListOf()

    /**
     * Unmarks only the first selected entry. It then marks the entry whose categoryId is "0" and
     * makes that the selection. Without such an entry, the selection falls back to a default
     * CategorySelection.
     */
    fun resetSelection() {
        val prevSelectedIndex = categories.indexOfFirst { it.selected }
        if (prevSelectedIndex != -1)
            categories[prevSelectedIndex] = categories[prevSelectedIndex].copy(selected = false)

        val allCategoryIndex = categories.indexOfFirst { it.category.categoryId == "0" }

        if (allCategoryIndex != -1) {
            categories[allCategoryIndex] = categories[allCategoryIndex].copy(selected = true)
            selectionStateHolder.value = CategorySelection(
                categories[allCategoryIndex].category
            )
        } else {
            selectionStateHolder.value = CategorySelection()
        }
    }

    // Filter expanded section
    private val expandedStateHolder = mutableStateOf(initialExpandedState)
    val expandedState: State<Boolean> = expandedStateHolder

    // Convenience access
    val selectedCategoryName: String
        get() = selectionStateHolder.value.let { sel ->
            val cat = sel.selectedCategory
            // The category with id "0" yields an empty name
            when {
                cat?.categoryId == "0" -> ""
                else -> cat?.categoryTitle.orEmpty()
            }
        }

    /**
     * This returns -1 when no entry is selected.
     */
    val indexOfSelected: Int
        get() = categories.indexOfFirst { it.selected }

    /**
     * The list is replaced in place, so observers keep the same list instance. The selection is
     * left unchanged.
     */
    fun setCategories(categories: List<CategoryState>) {
        this.categories.clear()
        this.categories.addAll(categories)
    }

    fun setSelection(selection: CategorySelection) {
        this.selectionStateHolder.value = selection
    }

    fun setExpanded(expanded: Boolean) {
        this.expandedStateHolder.value = expanded
    }
}
