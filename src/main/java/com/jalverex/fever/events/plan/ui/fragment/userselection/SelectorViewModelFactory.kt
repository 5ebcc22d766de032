/*
 * Supplies ViewModelProvider with a SingleSessionSelectorViewModel bound to one plan and an
 * optional locale.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import app.booking.selection.SingleSessionSelectorViewModel

/**
 * ViewModel factory that creates a [SingleSessionSelectorViewModel] for the given plan.
 */
class SelectorViewModelFactory(private val plan: Plan, private val locale: String?) :
    ViewModelProvider.Factory {
    /**
     * modelClass is not checked, and each call builds a new view model from plan and locale and
     * casts it to the requested type.
     */
    override fun <GenericT : ViewModel> create(modelClass: Class<GenericT>): GenericT =
        SingleSessionSelectorViewModel(plan, locale) as GenericT
}
