package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns a [ViewModel] scoped to [viewModelStoreOwner], which by default is the
 * [ViewModelStoreOwner] provided via [LocalViewModelStoreOwner].
 *
 * Use [viewModel] with a [key] if you may have multiple ViewModels of the same [VM]
 * type within a single composable.
 *
 * @param modelClass The ViewModel class to create if one does not already exist.
 * @param viewModelStoreOwner The scope to scope the ViewModel to.
 * @param key The key to use to distinguish multiple calls to [viewModel] with the same [VM]
 *   ViewModel class within the same [viewModelStoreOwner].
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras =
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            // Reads the owner chosen above, whether passed in or taken from
            // LocalViewModelStoreOwner.
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
): VM {
    // The store keeps the instance, so later recompositions get it back instead of a new one.
    val viewModel: VM = viewModelStoreOwner.get(modelClass, key, factory, extras)

    return viewModel
}

private fun <VM : ViewModel> ViewModelStoreOwner.get(
    javaClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // A factory passed in wins. Next comes the owner's default factory, then the plain provider.
    val provider = if (factory != null) {
        ViewModelProvider(this.viewModelStore, factory, extras)
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            extras
        )
    } else {
        ViewModelProvider(this)
    }
    // Without a key there is one instance per class in the store. A key allows several instances
    // of the same class.
    return if (key != null) {
        provider[key, javaClass]
    } else {
        provider[javaClass]
    }
}
