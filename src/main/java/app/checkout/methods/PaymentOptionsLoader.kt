/*
 * Fetches the payment methods for the plan country through the card logos use case and converts
 * them into a list of brand logos.
 */
package app.checkout.methods

import kotlinx.coroutines.CoroutineScope
import app.payment.BrandLogo
import app.payment.toCardBrands

internal class PaymentOptionsLoader(private val viewModel: CardInputViewModel) : suspend (CoroutineScope) -> List<BrandLogo> {
    override suspend fun invoke(scope: CoroutineScope): List<BrandLogo> =
        viewModel.getCardLogosUseCase.getCountryPaymentMethods(viewModel.params.planCountry).toCardBrands()
}
