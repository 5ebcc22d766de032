// Stand-in for io.insert-koin:koin-android: the `by viewModel()` and `by activityViewModel()` delegates of activities
// and fragments.
@file:JvmName("ViewModelExtKt")
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

inline fun <reified T : ViewModel> ComponentActivity.viewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    resolveViewModel(T::class, viewModelStore, null, extrasProducer?.invoke() ?: defaultExtras(this), qualifier, getKoinScope(), parameters)
}

inline fun <reified T : ViewModel> Fragment.viewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val owner = ownerProducer()
    resolveViewModel(T::class, owner.viewModelStore, null, extrasProducer?.invoke() ?: defaultExtras(owner), qualifier, getKoinScope(), parameters)
}

/**
 * The store is always the activity's here, while koin-android's activityViewModel also takes an
 * ownerProducer that defaults to requireActivity().
 */
inline fun <reified T : ViewModel> Fragment.activityViewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val owner = requireActivity()
    resolveViewModel(T::class, owner.viewModelStore, null, extrasProducer?.invoke() ?: defaultExtras(owner), qualifier, getKoinScope(), parameters)
}
