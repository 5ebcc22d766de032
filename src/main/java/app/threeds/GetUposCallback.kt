/*
 * Delivers the getUPOs reply as a pair in which at most one side is non-null. The decoded
 * UpoListResponse comes on success, and a BaseResponse describing the error comes otherwise. A
 * transport failure invokes the function with two nulls.
 */
package app.threeds

import com.google.gson.Gson
import com.google.gson.JsonObject
import payment.error.UposErrorResponse
import payment.model.BaseResponse
import payment.model.UpoListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log

class GetUposCallback(private val function: (UpoListResponse?, BaseResponse?) -> Unit) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        logBuilder()?.append("getUPOs.onFailure, ")
        Log.e(tag(), "getUPOs.onFailure: t = $t")
        function.invoke(null, null)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        logBuilder()?.append("getUPOs.onResponse, ")
        try {
            // There is no null-body check here. Gson returns null for a null element, so reading
            // errCode throws and the catch builds the error from the raw response.
            val r = Gson().fromJson<UpoListResponse>(response.body(), UpoListResponse::class.java)
            // An errCode of null or 0 is success. For example, errCode 5 yields success false,
            // status "ERROR" and the server's reason.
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
            Log.e(tag(), "getUPOs.onResponse: ex = $t")
            // If UposErrorResponse itself throws, runSafely yields null, and the function receives
            // (null, null).
            function.invoke(null, runSafely { UposErrorResponse(response) })
        }
    }
}
