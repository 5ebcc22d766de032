/*
 * Parses a payment-status reply with PaymentOutputParser into a CreatePaymentOutput for the
 * function. Transport failures are only logged and never call it.
 */
package app.threeds

import com.google.gson.JsonObject
import payment.frame.PaymentOutputParser
import payment.model.CreatePaymentOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPaymentStatusCallback(private val function: (CreatePaymentOutput?) -> Unit) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        logBuilder()?.append("getPaymentStatus.onFailure, ")
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        logBuilder()?.append("getPaymentStatus.onResponse, ")
        // A null body, as Retrofit gives for non-2xx replies, also leaves the function uncalled.
        response.body()?.let {
            function.invoke(PaymentOutputParser(emptyMap(), true).parse(it) as CreatePaymentOutput)
        }
    }
}
