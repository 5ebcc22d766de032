/*
 * Converts a JSON message into a PaymentForm.WebForm built from the tokenized-card payload it
 * carries, returning null whenever the message cannot be used.
 */
package payment.methods

import app.checkout.brand.toCardType
import app.payment.tokenization.PaymentForm
import com.jalverex.fever.payment.ui.addpaymentmethod.webcardinput.WebViewTokenizedCardPayload
import com.jalverex.fever.payment.ui.addpaymentmethod.webcardinput.WebViewTokenizedCardResponseDTO
import json.JsonParser as HttpClient

class TokenizedCardResponseParser(
    private val jsonParser: HttpClient
) {
    /**
     * Any exception thrown while parsing or casting becomes null, and a parsed payload that is not
     * Success also yields null. On success every field is copied unchanged except brand, which
     * goes through toCardType outside the runCatching.
     */
    fun parseTokenizedCard(message: String?): PaymentForm.WebForm? {
        val tokenizedCardPayload: WebViewTokenizedCardResponseDTO? =
            runCatching { jsonParser.fromJson(message, WebViewTokenizedCardResponseDTO::class.java) as WebViewTokenizedCardResponseDTO? }
                .getOrNull()

        val tokenizedCard = (
            tokenizedCardPayload?.webViewTokenizedCardPayload as? WebViewTokenizedCardPayload.Success
            )?.data

        return tokenizedCard?.let { data ->
            PaymentForm.WebForm(
                token = data.token,
                country = data.country,
                expirationDate = data.expirationDate,
                lastFour = data.lastFour,
                bin = data.bin,
                brand = data.brand.toCardType(),
                encryptedCvv = data.encryptedCvv,
            )
        }
    }
}
