package app.di4

import app.refund.DorraLioActionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a fresh DorraLioActionViewModel per call; injected parameters are never consumed
 * here.
 */
object DefaultListViewModelFactory : (Scope, ParametersHolder) -> DorraLioActionViewModel {
    override fun invoke(viewModel: Scope, params: ParametersHolder) = DorraLioActionViewModel()
}
