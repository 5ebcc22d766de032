/*
 * Declares the source of the card brands offered for a country.
 */
package payment.methods2

import payments.PaymentBrandDto

interface CardBrandsProvider {
    suspend fun getCardBrands(country: String): List<PaymentBrandDto>
}
