package app.checkout.handlers

import com.google.gson.Gson
import com.google.gson.JsonElement
import payment.model.PaymentMethodResponse
import retrofit2.Response

/**
 * Converts a Retrofit response body, cast to a Gson JsonElement, into a PaymentMethodResponse with
 * a fresh Gson instance. A null body yields null.
 */
class PaymentMethodResponseParser(val response: Response<*>) : () -> PaymentMethodResponse? {
    override fun invoke(): PaymentMethodResponse? {
        return Gson().fromJson(response.body() as JsonElement?, PaymentMethodResponse::class.java)
    }
}
