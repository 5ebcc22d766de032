/*
 * Lets the category listener be passed where a function of a category and parameters is expected.
 */
package app.foryou

import app.search.filters.CategoryUI
import app.search3.Parameters

internal class CategoryClickRef(
    private val receiver: CarouselsAdapter.CategoryListener,
) : (CategoryUI, Parameters) -> Unit {
    override fun invoke(categoryUi: CategoryUI, parameters: Parameters) {
        onCategoryClicked(categoryUi, parameters)
    }

    fun onCategoryClicked(categoryUi: CategoryUI, parameters: Parameters) {
        // Forwards to onCategoryItemClicked, not to a method named onCategoryClicked.
        receiver.onCategoryItemClicked(categoryUi, parameters)
    }
}
