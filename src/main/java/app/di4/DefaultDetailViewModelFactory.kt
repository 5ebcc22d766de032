/*
 * Koin definition function that constructs a new WebViewViewModel on every call, ignoring scope
 * and parameters.
 */
package app.di4

import app.refund.WebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultDetailViewModelFactory : (Scope, ParametersHolder) -> WebViewViewModel {
    override fun invoke(viewModel: Scope, params: ParametersHolder) = WebViewViewModel()
}
