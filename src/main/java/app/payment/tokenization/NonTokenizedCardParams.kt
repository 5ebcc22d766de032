package app.payment.tokenization

import card.CardBrand

/**
 * This model represents a card that has not been tokenized.
 *
 * @param name The name on the card.
 * @param number The card number.
 * @param expMonth The expiration month (01 - 12).
 * @param expYear The expiration year (e.g., 2030).
 * @param cvc The CVC/CVV security code.
 * @param brand The card brand (Visa, MasterCard, etc.).
 * @param address Optional billing address for the card.
 * @param currency Optional currency (e.g., "USD", "EUR").
 * @param metadata Optional key-value pairs with additional information.
 */
data class NonTokenizedCardParams(
    val brand: CardBrand,
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String,
    val name: String? = null,
    val address: Address? = null,
    val currency: String? = null,
    val metadata: Map<String, String>? = null,
) : Marker {
    /**
     * Every address field is optional, so a billing address may be partial or wholly empty. Each
     * field defaults to null, and equality compares all six, so two addresses differing in any one
     * field are unequal.
     */
    data class Address(
        val city: String? = null,
        val country: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val postalCode: String? = null,
        val state: String? = null,
    )
}
