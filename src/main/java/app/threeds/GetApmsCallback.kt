/*
 * Delivers the getAPMs reply as a pair in which at most one side is non-null. The decoded
 * PaymentMethodsResponse comes on success, and a BaseResponse describing the error comes
 * otherwise. Transport failures are only logged and never reach the function.
 */
package app.threeds

import com.google.gson.Gson
import com.google.gson.JsonObject
import payment.error.ApmsErrorResponse
import payment.model.BaseResponse
import payment.model.PaymentMethodsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log

class GetApmsCallback(private val function: (PaymentMethodsResponse?, BaseResponse?) -> Unit) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        logBuilder()?.append("getAPMs.onFailure, ")
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        logBuilder()?.append("getAPMs.onResponse, ")
        // A null body, as for non-2xx replies, invokes nothing.
        response.body()?.let {
            try {
                val r = Gson().fromJson<PaymentMethodsResponse>(response.body(), PaymentMethodsResponse::class.java)
                // An errCode of null or 0 counts as success. For example, errCode 5 builds a
                // BaseResponse with success false, status "ERROR" and the server's reason.
                if (r.errCode != null && r.errCode != 0) {
                    function.invoke(
                        null,
                        BaseResponse.Builder.build(
                            success = false,
                            transactionStatus = "ERROR",
                            errCode = r.errCode,
                            reason = r.reason,
                            rawResult = null
                        )
                    )
                } else {
                    function.invoke(r, null)
                }
            } catch (t: Throwable) {
                Log.e(tag(), "getAPMs.onResponse: ex = $t")
                // When Gson decoding fails, the error is rebuilt from the raw response. runSafely
                // turns a failure there into null, so the function can get two nulls.
                function.invoke(null, runSafely { ApmsErrorResponse(response) })
            }
        }
    }
}
