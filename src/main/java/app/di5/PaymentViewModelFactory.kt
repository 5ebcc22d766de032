/*
 * Builds an AlmeVoInputViewModel from scope-resolved dependencies plus a caller-supplied url and a
 * new WebviewBuilder.
 */
package app.di5

import app.almevo.input.AlmeVoInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview.WebviewBuilder

internal object PaymentViewModelFactory : (Scope, ParametersHolder) -> AlmeVoInputViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlmeVoInputViewModel {
        // The url must be passed as a Koin parameter of its type, and without it resolution fails.
        return AlmeVoInputViewModel(
            url = parameters.get(),
            cookiesProvider = scope.get(),
            credentialManager = scope.get(),
            webMessageToCardParamsMapper = scope.get(),
            feverWebviewBuilder = WebviewBuilder(),
            feverLogger = scope.get(),
        )
    }
}
