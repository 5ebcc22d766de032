// Stand-in for the card gateway's Android SDK (package com.jalvenex.sdk): what its card field
// (JalvenexCreditCardField) holds as the user has typed it.
package cardform

data class CardFormData(
    val cardNumber: String = "",
    val expiryDate: String = "",
    val cvv: String = "",
    val zipCode: String = "",
    val paymentDetailsAddress: PaymentDetailsAddress? = null,
) {
    /** The checks the field still waits on (a captcha among them); none when null or empty. */
    data class PaymentDetailsAddress(val callbacks: List<String>? = null)

    fun f(): PaymentDetailsAddress? = paymentDetailsAddress
}
