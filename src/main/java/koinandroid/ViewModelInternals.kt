/*
 * Supplies the owner's default view-model creation extras when it offers them, and empty extras
 * otherwise.
 */
package koinandroid

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
internal fun defaultExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras {
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
        viewModelStoreOwner.defaultViewModelCreationExtras
    else CreationExtras.Empty
}
