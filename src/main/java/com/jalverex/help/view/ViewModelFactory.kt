/*
 * Builds the support channels view model for HelpFragment from the fragment's arguments and shared
 * providers. It ignores the requested class and casts the result, so it fits only this view model.
 */
package com.jalverex.help.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.Locator
import injection.SupportModule
import help.support.SupportChannelsViewModel as HelpViewModel
import support.help.HelpInfo

class ViewModelFactory(private val fragment: HelpFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The help info is null when the fragment has no arguments or no value under
        // "arg_help_info".
        return HelpViewModel(
            helpInfo = fragment.arguments?.getParcelable<HelpInfo>("arg_help_info"),
            getSupportChannels = SupportModule.get().supportChannelsUseCase(),
            featureHelpResourcesProvider = Locator.get().resourcesProvider()
        ) as U
    }
}
