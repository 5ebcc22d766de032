/*
 * Gives a fixed list of accepted card brands for each country code. Countries are looked up
 * lowercased, and any country not in the table gets the three default brands. The chosen list is
 * then intersected with the known brand entries, which keeps its order and removes duplicates.
 */
package payment.methods2

import payments.PaymentBrandDto

class DefaultCardBrandsProvider : CardBrandsProvider {
    /**
     * Used for any country missing from the table, for example "US" gives VISA, MASTERCARD, AMEX.
     */
    private val defaultBrands = listOf(
        PaymentBrandDto.VISA,
        PaymentBrandDto.MASTERCARD,
        PaymentBrandDto.AMEX
    )
    /**
     * Five brands: VISA, MASTERCARD, AMEX, DCI and JCB.
     */
    private val allBrands = listOf(
        PaymentBrandDto.VISA,
        PaymentBrandDto.MASTERCARD,
        PaymentBrandDto.AMEX
    ) + PaymentBrandDto.DCI + PaymentBrandDto.JCB

    /**
     * Keys must be lowercase two-letter codes, because the lookup lowercases its input; "gb" and
     * "jp" list the same five brands as allBrands.
     */
    private val brandsByCountry = mapOf(
        "at" to allBrands,
        "be" to allBrands,
        "bg" to allBrands,
        "br" to listOf(
            PaymentBrandDto.VISA,
            PaymentBrandDto.MASTERCARD,
            PaymentBrandDto.AMEX,
            PaymentBrandDto.ELO
        ),
        "cy" to allBrands,
        "cz" to allBrands,
        "de" to allBrands,
        "dk" to allBrands,
        "ee" to allBrands,
        "es" to allBrands,
        "fi" to allBrands,
        "fr" to allBrands,
        "gb" to listOf(
            PaymentBrandDto.VISA,
            PaymentBrandDto.MASTERCARD,
            PaymentBrandDto.AMEX,
            PaymentBrandDto.DCI,
            PaymentBrandDto.JCB
        ),
        "gr" to allBrands,
        "hr" to allBrands,
        "hu" to allBrands,
        "ie" to allBrands,
        "it" to allBrands,
        "jp" to listOf(
            PaymentBrandDto.VISA,
            PaymentBrandDto.MASTERCARD,
            PaymentBrandDto.AMEX,
            PaymentBrandDto.DCI,
            PaymentBrandDto.JCB
        ),
        "lt" to allBrands,
        "lu" to allBrands,
        "lv" to allBrands,
        "mt" to allBrands,
        "nl" to allBrands,
        "pl" to allBrands,
        "pt" to allBrands,
        "ro" to allBrands,
        "sa" to listOf(
            PaymentBrandDto.VISA,
            PaymentBrandDto.MASTERCARD,
            PaymentBrandDto.MADA
        ),
        "se" to allBrands,
        "si" to allBrands,
        "sk" to allBrands,
        "za" to listOf(
            PaymentBrandDto.VISA,
            PaymentBrandDto.MASTERCARD
        )
    )

    /**
     * For example "BR" becomes "br" and gives VISA, MASTERCARD, AMEX, ELO, while "SA" gives VISA,
     * MASTERCARD, MADA.
     */
    override suspend fun getCardBrands(country: String): List<PaymentBrandDto> = (
        brandsByCountry.getOrDefault(country.lowercase(), defaultBrands)
            intersect PaymentBrandDto.entries
        ).toList()
}
