/*
 * Posts a log string asynchronously to the scheme log endpoint, wrapped as the single "body" entry
 * of a map.
 */
package logging.scheme

import android.content.Context
import com.navercorp.nid.scheme.api.NidSchemeService
import java.util.LinkedHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends logs to scheme API
 */
class NaverSchemeLogger {

  fun sendLog(context: Context, log: String) {
    // An empty string sends nothing.
    if (log.isEmpty()) return

    val bodyHashMap = LinkedHashMap<String, Any>().apply {
      put("body", log)
    }

    NidSchemeService.a.a().requestSchemeLog(bodyHashMap).enqueue(SchemeLogCallback())
  }

  /**
   * Both callbacks ignore the outcome, so the caller never learns whether the send succeeded.
   */
  private class SchemeLogCallback : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {}
    override fun onFailure(call: Call<String>, t: Throwable) {}
  }
}
