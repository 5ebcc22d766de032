package app.di5

import app.almevo.input.AlmeVoInputViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview.WebviewBuilder

internal object PaymentViewModelFactory : (Scope, ParametersHolder) -> AlmeVoInputViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlmeVoInputViewModel {
        return AlmeVoInputViewModel(
            cardFormUrl = parameters.get(),
            configService = scope.get(),
            webViewDispatcher = scope.get(),
            tokenizedCardResponseParser = scope.get(),
            webviewBuilder = WebviewBuilder(),
            logger = scope.get(),
        )
    }
}
