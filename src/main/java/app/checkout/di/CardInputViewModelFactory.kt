package app.checkout.di

import app.checkout.methods.AddNewCardParams
import app.checkout.methods.CardInputViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object CardInputViewModelFactory : (Scope, ParametersHolder) -> CardInputViewModel {

    override fun invoke(viewModel: Scope, parameters: ParametersHolder): CardInputViewModel {
        // AddNewCardParams is required and is thrown as a DefinitionParameterException when
        // absent; every other dependency comes from the scope by type.
        val params = parameters.getOrNull<AddNewCardParams>() ?: throw DefinitionParameterException("No value found for type '${AddNewCardParams::class.getFullName()}'")
        return CardInputViewModel(
            params = params,
            cardTokenizer = viewModel.get(),
            cardSchemeProvider = viewModel.get(),
            cardScannerListener = viewModel.get(),
            paymentMethodProvider = viewModel.get(),
            eligibilityChecker = viewModel.get(),
            cardScannerEligibilityChecker = viewModel.get(),
            logger = viewModel.get(),
            resourceProvider = viewModel.get(),
            checkInstallments = viewModel.get()
        )
    }
}
