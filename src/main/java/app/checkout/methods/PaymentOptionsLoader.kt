package app.checkout.methods

import kotlinx.coroutines.CoroutineScope
import card.CardBrand
import payment.toCardBrands

/**
 * Converts the country's payment methods into card brands for display; the scope argument is
 * unused.
 */
internal class PaymentOptionsLoader(private val viewModel: CardInputViewModel) : suspend (CoroutineScope) -> List<CardBrand> {
    override suspend fun invoke(scope: CoroutineScope): List<CardBrand> =
        toCardBrands(viewModel.cardLogosUseCase.getCountryPaymentMethods(viewModel.params.country))
}
