/*
 * Factory that builds the add-ons view model from a plan and search parameters; because of the
 * import alias, UserSelectionViewModel here is AddOnsViewModel.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search3.Parameters
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import app.plan.addons.AddOnsViewModel as UserSelectionViewModel

@Suppress("UNCHECKED_CAST")
class PlanViewModelFactory(
    private val plan: Plan,
    private val parameters: Parameters,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Ignores modelClass and always returns an AddOnsViewModel, so asking for an unrelated
        // class fails with ClassCastException where the result is used.
        return UserSelectionViewModel(plan, parameters) as U
    }
}
