/*
 * Enumerates payment brands and finds one by its enum name, ignoring case, or null.
 */
package payments

enum class PaymentBrandDto {
    AMEX, BANCONTACT, BONO_JOVEN, DCI, ELO, GOOGLE_PAY, JCB, MADA, MASTERCARD, MERCADO_PAGO_WALLET, PAYPAL, PIX, VISA;

    companion object {
        fun findByName(name: String): PaymentBrandDto? {
           return PaymentBrandDto.entries.firstOrNull { it.name.equals(name, true) }
        }

        /**
         * Excludes entries such as GOOGLE_PAY, PAYPAL, PIX and BANCONTACT.
         */
        val supportedCardLogos = setOf(
            VISA, MASTERCARD, AMEX, JCB, MADA, DCI, ELO
        )
    }
}
