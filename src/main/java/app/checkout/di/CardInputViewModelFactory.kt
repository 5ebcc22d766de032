/*
 * Creates the card input view model for Koin. The AddNewCardParams come from the caller's
 * definition parameters, and every other dependency is resolved from the scope by its declared
 * constructor type.
 */
package app.checkout.di

import app.checkout.methods.AddNewCardParams
import app.checkout.methods.CardInputViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object CardInputViewModelFactory : (Scope, ParametersHolder) -> CardInputViewModel {

    override fun invoke(viewModel: Scope, parameters: ParametersHolder): CardInputViewModel {
        // AddNewCardParams is required. When the caller passes none, a
        // DefinitionParameterException naming the type's full name is thrown before any scope
        // lookup is made.
        val params = parameters.getOrNull<AddNewCardParams>() ?: throw DefinitionParameterException("No value found for type '${AddNewCardParams::class.getFullName()}'")
        return CardInputViewModel(
            params = params,
            tokenizeCardUseCase = viewModel.get(),
            getCardBrandSpecsUseCase = viewModel.get(),
            cardScannerTrackingManager = viewModel.get(),
            getCardLogosUseCase = viewModel.get(),
            cardScannerAvailabilityManager = viewModel.get(),
            cardScannerFeatureChecker = viewModel.get(),
            feverLogger = viewModel.get(),
            resourcesProvider = viewModel.get(),
            getIsBonoJovenSupportedUseCase = viewModel.get()
        )
    }
}
