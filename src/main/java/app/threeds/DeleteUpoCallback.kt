/*
 * Reports a UPO deletion as a Boolean. A transport failure gives false, and a reply gives true
 * unless its status is "ERROR".
 */
package app.threeds

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteUpoCallback(private val function: (Boolean) -> Unit) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        logBuilder()?.append("deleteUPO.onFailure, ")
        function.invoke(false)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        logBuilder()?.append("deleteUPO.onResponse, ")
        // A null body invokes nothing.
        response.body()?.let {
            try {
                function.invoke(it.get("status").asString != "ERROR")
            } catch (t: Throwable) {
                // A missing or non-string status makes the read throw, and that case counts as
                // success.
                function.invoke(true)
            }
        }
    }
}
