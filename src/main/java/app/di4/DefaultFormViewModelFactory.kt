/*
 * Koin definition function that returns a new FormViewModelState per call, reading neither the
 * scope nor the parameters.
 */
package app.di4

import weltania.webview.FormViewModelState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultFormViewModelFactory : (Scope, ParametersHolder) -> FormViewModelState {
    override fun invoke(viewModel: Scope, params: ParametersHolder) = FormViewModelState()
}
