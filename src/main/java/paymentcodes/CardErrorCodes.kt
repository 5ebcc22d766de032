package paymentcodes

/**
 * The card payment provider's error codes (a refused request) and decline codes (a card the bank
 * declined), grouped by the card error the app shows for them.
 */
object CardErrorCodes {
    val invalidExpirationDateErrorCodes = listOf("invalid_expiry_month", "invalid_expiry_year")
    val invalidCardNumberErrorCodes = listOf("invalid_number", "incorrect_number")
    val invalidPostalCodeErrorCodes = listOf("incorrect_zip", "postal_code_invalid")
    val invalidCvcErrorCodes = listOf("invalid_cvc", "incorrect_cvc")
    val notAllowedErrorCodes = listOf("card_decline_rate_limit_exceeded", "payment_method_not_available")

    val notAllowedDeclineCodes = listOf(
        "card_not_supported", "currency_not_supported", "not_permitted", "transaction_not_allowed",
        "restricted_card", "service_not_allowed",
    )
    val insufficientFundsDeclineCodes = listOf("insufficient_funds", "card_velocity_exceeded", "withdrawal_count_limit_exceeded")
    val invalidCvcDeclineCodes = listOf("incorrect_cvc", "invalid_cvc")
    val wrongDetailsDeclineCodes = listOf("incorrect_pin", "invalid_pin", "incorrect_address")
    val invalidExpirationDateDeclineCodes = listOf("invalid_expiry_month", "invalid_expiry_year")
    val invalidCardNumberDeclineCodes = listOf("incorrect_number", "invalid_number")
}
