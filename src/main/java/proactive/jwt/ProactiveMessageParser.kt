/*
 * Takes a JWT's payload, which is its second dot-separated section, and decodes it from base64
 * into UTF-8 JSON. Moshi then turns that JSON into a ProactiveMessageResponse.
 */
package proactive.jwt

import com.squareup.moshi.Moshi
import okio.ByteString.Companion.decodeBase64
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.ProactiveMessageResponse

class ProactiveMessageParser(private val moshi: Moshi) {

  fun parseResponse(jwt: String): ProactiveMessageResponse? {
    val encodedJson = jwt.split('.')[1]
    val json = encodedJson.decodeBase64()?.string(Charsets.UTF_8) ?: ""
    val responseAdapter = moshi.adapter(ProactiveMessageResponse::class.java)
    return responseAdapter.fromJson(json)
  }
}
