/*
 * Builds an AldeToViewModel as a Koin definition function. The URL comes from the definition
 * parameters, and the remaining five dependencies are resolved from the given scope.
 */
package app.planview.factory

import app.webview2.WebViewDispatcher
import app.ticket.events.TicketEventChannel
import json.JsonParser as HttpClient
import org.koin.core.parameter.ParametersHolder
import logging.Logger
import org.koin.core.scope.Scope
import fenlelin.AldeToViewModel
import com.jalverex.webview.manager.navigation.WebviewNavigation as NavigationHandler

// Koin view model definition; the URL is taken from the definition parameters.
internal object PlanViewModelCreator : Function2<Scope, ParametersHolder, AldeToViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AldeToViewModel {
        // HttpClient here is the import alias for json.JsonParser, so the scope needs a JsonParser
        // definition. A missing definition for any of the five scoped types makes creation fail.
        return AldeToViewModel(
            url = parameters.get<String>(),
            dispatcher = scope.get<WebViewDispatcher>(),
            eventChannel = scope.get<TicketEventChannel>(),
            httpClient = scope.get<HttpClient>(),
            logger = scope.get<Logger>(),
            handler = scope.get<NavigationHandler>()
        )
    }
}
