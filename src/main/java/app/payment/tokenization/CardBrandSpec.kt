package app.payment.tokenization

import java.util.regex.Pattern

/**
 * How the card form recognises a scheme from the digits typed so far: the number prefixes that
 * belong to it, the number lengths it issues and the length of its security code.
 */
enum class CardBrandSpec(
    val pattern: Pattern?,
    private val lengths: List<Int>,
    /** The lengths of the security code printed on the card. */
    val cvcLengths: List<Int> = listOf(3),
) {
    Elo(Pattern.compile("^(4011|4312|4389|4514|4576|5041|5066|5067|509\\d|6277|6362|6363|650\\d|6516|6550)\\d*$"), listOf(16)),
    Visa(Pattern.compile("^4\\d*$"), listOf(16, 19)),
    MasterCard(Pattern.compile("^(5[1-5]|2(2[2-9]|[3-6]\\d|7[01]|720))\\d*$"), listOf(16)),
    Amex(Pattern.compile("^3[47]\\d*$"), listOf(15), listOf(4)),
    CartesBancaires(null, listOf(16)),
    DinersClub(Pattern.compile("^3(0[0-5]|[689])\\d*$"), listOf(14, 16, 19)),
    Jcb(Pattern.compile("^35\\d*$"), listOf(16, 17, 18, 19)),
    Discover(Pattern.compile("^(6011|65|64[4-9])\\d*$"), listOf(16, 19)),
    UnionPay(Pattern.compile("^62\\d*$"), listOf(16, 17, 18, 19)),
    Mada(null, listOf(16)),
    Unknown(null, listOf(16, 19), listOf(3, 4));

    fun validLengths(): List<Int> = lengths

    companion object {
        /** Every spec, in the order in which a number's prefix is matched. */
        fun all(): List<CardBrandSpec> = entries
    }
}
