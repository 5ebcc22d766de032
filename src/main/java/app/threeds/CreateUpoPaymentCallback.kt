/*
 * Turns the reply to a UPO payment creation into a CreatePaymentOutput through PaymentOutputParser
 * and hands it to the function. A transport failure hands it null.
 */
package app.threeds

import com.google.gson.JsonObject
import payment.frame.PaymentOutputParser
import payment.model.CreatePaymentOutput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateUpoPaymentCallback(private val function: (CreatePaymentOutput?) -> Unit) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        logBuilder()?.append("createUPOPayment.onFailure, ")
        function.invoke(null)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        logBuilder()?.append("createUPOPayment.onResponse, ")
        // A null body, which Retrofit gives for non-2xx replies, leaves the function uncalled.
        response.body()?.let {
            function.invoke(PaymentOutputParser(emptyMap(), true).parse(it) as CreatePaymentOutput)
        }
    }
}
