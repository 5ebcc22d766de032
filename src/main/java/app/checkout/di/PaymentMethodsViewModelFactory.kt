/*
 * Creates the payment methods view model from the required PaymentSelectorParams and the
 * CheckoutOptionsSource held in the scope, which is imported here under the alias
 * PaymentMethodsResolver.
 */
package app.checkout.di

import app.checkout.methods.PaymentMethodsViewModel
import app.checkout.methods.PaymentSelectorParams
import checkout.payment.CheckoutOptionsSource as PaymentMethodsResolver
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object PaymentMethodsViewModelFactory : (Scope, ParametersHolder) -> PaymentMethodsViewModel {

    override fun invoke(viewModel: Scope, params: ParametersHolder): PaymentMethodsViewModel {
        // Missing selector params fail fast with a DefinitionParameterException that names the
        // type, before the resolver is looked up.
        val paymentSelectorParams = params.getOrNull<PaymentSelectorParams>()
            ?: throw DefinitionParameterException("No value found for type '${PaymentSelectorParams::class.getFullName()}'")
        val paymentMethodsResolver = viewModel.get<PaymentMethodsResolver>()
        return PaymentMethodsViewModel(paymentSelectorParams, paymentMethodsResolver)
    }
}
