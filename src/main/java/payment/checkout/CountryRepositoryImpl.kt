/*
 * Returns the card schemes for a country by taking brands from the remote provider, or from the
 * local one instead, then mapping them with toPaymentBrands. If both lists are empty, the empty
 * local list is mapped.
 */
package payment.checkout

import app.payment.mapper.toPaymentBrands
import app.payment.tokenization.CardScheme
import payment.cards.repository.CardPaymentMethodLogosRepository
import payment.methods2.CardBrandsProvider

class CountryRepositoryImpl(
    private val localDatasource: CardBrandsProvider,
    private val remoteDataSource: CardBrandsProvider,
) : CardPaymentMethodLogosRepository, checkout.payment.PaymentMethodProvider {

  // Falls back to the local brands when the remote list is empty
  override suspend fun getCountryPaymentMethods(country: String): List<CardScheme> =
    (remoteDataSource.getCardBrands(country)
      .takeUnless { it.isEmpty() }
      ?: localDatasource.getCardBrands(country))
      .toPaymentBrands()
}
