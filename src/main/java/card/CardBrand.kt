package card

import java.io.Serializable

/**
 * The card schemes that the payment gateways report and the card form recognises.
 */
sealed class CardBrand : Serializable {
    data object Visa : CardBrand()
    data object Mastercard : CardBrand()
    data object Amex : CardBrand()
    data object CartesBancaires : CardBrand()
    data object UnionPay : CardBrand()
    data object Jcb : CardBrand()
    data object Elo : CardBrand()
    data object Mada : CardBrand()
    data object Discover : CardBrand()
    data object DinersClub : CardBrand()
    data object UnknownScheme : CardBrand()
}
