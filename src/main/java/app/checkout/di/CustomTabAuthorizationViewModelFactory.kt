/*
 * Creates the custom tab authorization view model for Koin. It takes an optional
 * CustomTabConfiguration from the definition parameters and the SavedStateHandle from the scope.
 */
package app.checkout.di

import androidx.lifecycle.SavedStateHandle
import app.payment.customtabs.CustomTabConfiguration
import com.jalverex.fever.feature.checkout.payment.ui.paymentauthorization.customtabs.CustomTabAuthorizationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomTabAuthorizationViewModelFactory : (Scope, ParametersHolder) -> CustomTabAuthorizationViewModel {

    override fun invoke(viewModel: Scope, parameters: ParametersHolder): CustomTabAuthorizationViewModel {
        // A missing configuration is not an error here, unlike in the other view model factories,
        // and null is passed straight to the view model.
        val customTabConfiguration = parameters.getOrNull<CustomTabConfiguration>()
        val savedStateHandle = viewModel.get<SavedStateHandle>()
        return CustomTabAuthorizationViewModel(
            savedStateHandle = savedStateHandle,
            customTabConfiguration = customTabConfiguration
        )
    }
}
