/*
 * Fetches or creates a ViewModel through ViewModelProvider, using a ScopedViewModelFactory that
 * builds instances from the Koin scope, qualifier and parameters. The store caches each instance
 * under a string key chosen from the qualifier and key.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.viewmodel.ScopedViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Resolves a [ViewModel] of [vmClass] from [viewModelStore], built from [scope] and keyed by
 * the qualifier and key when given.
 */
internal fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null,
): T {
    val modelClass = vmClass.java
    // The factory is consulted only when the store holds no instance under the chosen key.
    return ViewModelProvider(viewModelStore, ScopedViewModelFactory(vmClass, scope, qualifier, parameters), extras)
        .let {
            if (qualifier != null) {
                // With both qualifier and key, the two are joined with "_": qualifier "q" and key
                // "k" give "q_k". With no key, the qualifier value alone is the key.
                it[qualifier.value + if (key == null) "" else "_$key", modelClass]
            } else if (key != null) {
                it[key, modelClass]
            } else {
                // With neither qualifier nor key, the provider uses its default key, which is
                // derived from the class.
                it[modelClass]
            }
        }
}
