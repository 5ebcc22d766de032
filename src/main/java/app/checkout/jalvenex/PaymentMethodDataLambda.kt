/*
 * Each call extracts the paymentMethodData object from the Google Pay data's JSON as text, or null
 * without data.
 */
package app.checkout.jalvenex

import org.json.JSONObject
import vg0.GooglePayPaymentData

internal class PaymentMethodDataLambda (
    private val request: GooglePayPaymentData?
) : Function0<String?> {
    override fun invoke(): String? {
        return request?.toJson()?.let {
            JSONObject(it).getJSONObject("paymentMethodData")?.toString()
        }
    }
}
