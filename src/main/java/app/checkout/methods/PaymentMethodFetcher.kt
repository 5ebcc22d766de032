/*
 * Asks the view model's use case whether installments apply, passing the cart id and plan country
 * from the view model params.
 */
package app.checkout.methods

import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodFetcher(private val viewModel: CardInputViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return viewModel.getIsBonoJovenSupportedUseCase.hasInstallments(
            viewModel.params.cartId,
            viewModel.params.planCountry
        )
    }
}
