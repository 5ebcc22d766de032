/*
 * Looks up the card brands for a card number by sending its leading digits to the ProcessOut
 * client and mapping the reply, or falls back to one unknown-scheme brand.
 */
package app.payment.processout

import card.CardBrand
import app.payment.processout.mapper.toCardBrands
import sdkclient.ProcessOutClient
import result.ApiResult

class CardIssuerLookup (
    private val client: ProcessOutClient,
) {

    suspend fun getCardIssuerInformation(cardNumber: String): List<CardBrand> {
        // Short numbers are looked up by a 6-digit prefix, longer ones by 8 digits
        val cardBin = if (cardNumber.length < 8) {
            // take returns fewer digits when the number is shorter, so a 4-digit entry sends all 4
            // digits.
            cardNumber.take(6)
        } else {
            cardNumber.take(8)
        }

        return when (val response = client.cards().fetchIssuerInformation(cardBin)) {
            is ApiResult.Success -> {
                response.data.toCardBrands()
            }
            is ApiResult.DeepLinkListener -> {
                listOf(CardBrand.UnknownScheme)
            }
        }
    }

}
