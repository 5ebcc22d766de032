/*
 * Contract for loading the card payment methods available for a currency.
 */
package app.payment3

import app.network.result.Result
import payment2.JalvenexPaymentMethod

interface GetPaymentMethodsUseCase {
    suspend operator fun invoke(currency:String): Result<List<JalvenexPaymentMethod.Card>>
}
