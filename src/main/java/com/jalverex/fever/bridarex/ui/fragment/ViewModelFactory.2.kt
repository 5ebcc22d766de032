package com.jalverex.fever.bridarex.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bridarex.ui.SeatingWebViewViewModel

/**
 * Returns a SeatingWebViewViewModel whatever class is requested, so it must only be used for that
 * view model.
 */
internal class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(
        modelClass: Class<U>
    ): U = SeatingWebViewViewModel() as U
}
