/*
 * Builds ScreenCallbacks around a Navigator that the caller must pass as a definition parameter.
 */
package app.di6

import app.dialog.Navigator
import app.search.callbacks.ScreenCallbacks
import callbacks.NavigatorScreenCallbacks
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ParamDefinition : (Scope, ParametersHolder) -> ScreenCallbacks {
    override fun invoke(scope: Scope, params: ParametersHolder): ScreenCallbacks {
        // getOrNull yields null when no Navigator was passed, and that case throws
        // DefinitionParameterException naming the full Navigator class instead of building
        // callbacks.
        val navigator: Navigator = params.getOrNull(Navigator::class)
            ?: throw DefinitionParameterException("No value found for type '${Navigator::class.getFullName()}'")
        return NavigatorScreenCallbacks(navigator)
    }
}
