/*
 * Forwards a see-all request's parameters to the category listener's onCategorySelected.
 */
package app.foryou

import app.search3.Parameters

internal class SeeAllRef(
    private val receiver: CarouselsAdapter.CategoryListener,
) : (Parameters) -> Unit {
    override fun invoke(parameters: Parameters) {
        onSeeAllClicked(parameters)
    }

    fun onSeeAllClicked(parameters: Parameters) {
        receiver.onCategorySelected(parameters)
    }
}
