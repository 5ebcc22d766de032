package app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Allow us to create kotlin viewmodel using koin by resolving it from the given scope,
 * passing the creation extras along with the optional parameters.
 */
class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val params: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because the instance is resolved by kClass, not by modelClass, so the
     * two must match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Wrapping the creation extras lets definitions in the scope read them together with the
        // optional caller parameters.
        val androidParams = AndroidParametersHolder(params, extras)
        // Resolution goes through the given scope, so the view model shares that scope's
        // dependencies.
        return scope.get<Any>(
            clazz = kClass,
            qualifier = qualifier,
        ) { androidParams } as T
    }
}
