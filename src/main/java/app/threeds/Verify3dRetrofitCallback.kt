/*
 * Adapts the Retrofit reply to a verify3d request into a PaymentCallback. A transport failure
 * appends the throwable's localized message to the INTERNAL_ERROR description. A response without
 * a body appends the HTTP status code instead, so a 500 gives the description followed by ", 500".
 * Any parsed body goes to onSuccess unchecked, and no failure path carries a raw result.
 */
package app.threeds

import com.google.gson.JsonObject
import payment.model.PaymentCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Verify3dRetrofitCallback(
    private val callback: PaymentCallback<JsonObject>
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        AnalyticsEvents.debugBuilder()?.append("verify3d.onFailure, ")
        val errorType = ThreeDsErrorType.INTERNAL_ERROR
        callback.onFailure("ERROR", errorType.code(), errorType.description() + ", " + t.localizedMessage, null)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        AnalyticsEvents.debugBuilder()?.append("verify3d.onResponse, ")
        // A null body, such as an error status with no parsed body, is reported through
        // onFailure.
        val body = response.body()
        if (body != null) {
            callback.onSuccess(body)
        } else {
            val errorType = ThreeDsErrorType.INTERNAL_ERROR
            callback.onFailure("ERROR", errorType.code(), errorType.description() + ", " + response.code(), null)
        }
    }
}
