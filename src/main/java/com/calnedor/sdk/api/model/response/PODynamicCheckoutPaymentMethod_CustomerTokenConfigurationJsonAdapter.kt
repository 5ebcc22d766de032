/*
 * Reads and writes PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration as a JSON object
 * holding customer_token_id and redirect_url. customer_token_id is mandatory and must be non-null.
 * redirect_url is optional: a missing key and an explicit null both leave it null. Unknown keys
 * are skipped, and toJson writes both keys in that same order.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PODynamicCheckoutPaymentMethod_CustomerTokenConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer_token_id", "redirect_url")

  private val customerTokenIdAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "customerTokenId")

  /**
   * Typed String? and used without a null check, so a JSON null for redirect_url is accepted
   * rather than rejected.
   */
  private val redirectUrlAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "redirectUrl")

  public override fun toString(): String = "GeneratedJsonAdapter(${"PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration"})"

  public override fun fromJson(reader: JsonReader):
      PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration? {
    var _customerTokenId: String? = null
    var _redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _customerTokenId = customerTokenIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerTokenId", "customer_token_id", reader)
        // There is no throwing fallback here, so an absent or null redirect_url ends up as null in
        // the constructed object.
        1 -> _redirectUrl = redirectUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"customer_token_id":"abc"} yields customerTokenId "abc" and redirectUrl null, while
    // {"redirect_url":"x"} fails with a missing customer_token_id.
    return PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration(
        customerTokenId = _customerTokenId ?: throw Util.missingProperty("customerTokenId",
            "customer_token_id", reader),
        redirectUrl = _redirectUrl
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer_token_id")
    customerTokenIdAdapter.toJson(writer, value_.customerTokenId)
    writer.name("redirect_url")
    // Whether a null redirectUrl appears as JSON null or is dropped depends on the writer's
    // serializeNulls setting.
    redirectUrlAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
