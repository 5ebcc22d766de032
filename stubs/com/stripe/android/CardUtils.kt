// Stand-in for the Stripe Android SDK's card number utilities (com.stripe:stripe-android), which is
// not served: the brand a card number may be of, by its first digits.
package com.stripe.android

import com.stripe.android.model.CardBrand

object CardUtils {
    fun getPossibleCardBrand(cardNumber: String?): CardBrand {
        val digits = cardNumber.orEmpty().filter { it.isDigit() }
        fun startsIn(length: Int, range: IntRange) = digits.length >= length && digits.take(length).toInt() in range
        return when {
            digits.startsWith("4") -> CardBrand.Visa
            startsIn(2, 51..55) || startsIn(4, 2221..2720) -> CardBrand.MasterCard
            startsIn(2, 34..34) || startsIn(2, 37..37) -> CardBrand.AmericanExpress
            digits.startsWith("6011") || digits.startsWith("65") || startsIn(3, 644..649) -> CardBrand.Discover
            startsIn(4, 3528..3589) -> CardBrand.JCB
            startsIn(3, 300..305) || digits.startsWith("36") || digits.startsWith("38") || digits.startsWith("39") -> CardBrand.DinersClub
            digits.startsWith("62") -> CardBrand.UnionPay
            else -> CardBrand.Unknown
        }
    }
}
