/*
 * For each card error key, lists the provider codes that produce it. A code that is not listed
 * belongs to no group.
 */
package app.payment.declinecodes

/** The card payment provider's failure codes, grouped by the card error the app shows for them. */
object DeclineCodes {
    /**
     * Codes must match in full: card.failed-cvc and card.failed-cvc-and-avs share a prefix but sit
     * in different groups.
     */
    val codeGroups: Map<String, List<String>> = mapOf(
        "invalid_postal_code" to listOf("card.invalid-zip"),
        "invalid_expiration_date" to listOf("card.invalid-date", "card.invalid-month", "card.invalid-year"),
        "invalid_cvc" to listOf("card.invalid-cvc", "card.failed-cvc"),
        "generic_error" to listOf("card.declined", "card.do-not-honor"),
        "invalid_card_number" to listOf("card.invalid-number"),
        "expired_card" to listOf("card.expired"),
        "wrong_details" to listOf("card.invalid-name", "card.failed-cvc-and-avs"),
        "insufficient_funds" to listOf("card.no-money", "card.insufficient-funds"),
        "not_allowed" to listOf("card.not-authorized", "card.not-supported"),
    )
}
