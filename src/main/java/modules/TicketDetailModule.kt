package modules

import app.di4.DefaultFormViewModelFactory
import app.di4.ProvideConfigStore
import app.di4.ProvideFormState
import app.webview2.WebViewDispatcher
import app.webview2.WebViewDispatcherImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import questions.QuestionVisibilityPolicy

// The ticket detail's web pages (check-in, booking questions): their file chooser and the cookie hand-over to the
// web view (app.ticket.detail.CheckInViewModel, weltania.webview.FormViewModelState), and which booking questions form
// the questions screen shows (WeltaNiaActivity).
fun getTicketDetailModule(): Module = module {
    factory(definition = ProvideFormState)
    factory<WebViewDispatcher> { WebViewDispatcherImpl() }
    viewModel(definition = DefaultFormViewModelFactory)
    factory(definition = ProvideConfigStore) bind QuestionVisibilityPolicy::class
}
