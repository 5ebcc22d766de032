package app.threeds

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Exactly one of the first two arguments is set on failure or on a body.
 */
class Authorize3dCallback(private val callback: (JsonObject?, Throwable?, Map<String, Any?>?) -> Unit) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        logBuilder()?.append("clientAuthorize3dOrClientPayment.onFailure(t = $t), ")
        callback.invoke(null, t, null)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        logBuilder()?.append("clientAuthorize3dOrClientPayment.onResponse, ")
        response.body()?.let {
            callback.invoke(it, null, null)
        } ?: run {
            // This branch runs only when the body is null, so the details come from the error body.
            callback.invoke(null, null, response.errorBody()?.string()?.let { parseErrorBody(it) }?.let { AnalyticsEvents.parseAuthorizeResponse(it) })
        }
    }
}

/**
 * The JSON object of an error body, or null when the text is not one; the 3-D Secure callbacks
 * read their failure details from it.
 */
internal fun parseErrorBody(text: String): JsonObject? = try {
    JsonParser().parse(text) as? JsonObject
} catch (e: JsonParseException) {
    null
}
