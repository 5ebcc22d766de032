/*
 * Handles a Google Pay payment method: PODynamicCheckoutPaymentMethod.GooglePay holds only a
 * configuration, carried in JSON under the single key googlepay. fromJson requires that key with a
 * non-null value and ignores every other key. toJson writes an object containing just that key.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PODynamicCheckoutPaymentMethod_GooglePayJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PODynamicCheckoutPaymentMethod.GooglePay>() {
  /**
   * With only one option, selectName returns either 0 for googlepay or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("googlepay")

  private val configurationAdapter:
      JsonAdapter<PODynamicCheckoutPaymentMethod.GooglePayConfiguration> = moshi.adapter<PODynamicCheckoutPaymentMethod.GooglePayConfiguration>(PODynamicCheckoutPaymentMethod.GooglePayConfiguration::class.java, emptySet(), "configuration")

  public override fun toString(): String = "GeneratedJsonAdapter(${"PODynamicCheckoutPaymentMethod.GooglePay"})"

  public override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.GooglePay? {
    var _configuration: PODynamicCheckoutPaymentMethod.GooglePayConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _configuration = configurationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("configuration", "googlepay", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // An empty object {} passes through the loop and then fails at missingProperty for
    // configuration.
    reader.endObject()
    return PODynamicCheckoutPaymentMethod.GooglePay(
        configuration = _configuration ?: throw Util.missingProperty("configuration", "googlepay",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PODynamicCheckoutPaymentMethod.GooglePay?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("googlepay")
    // configurationAdapter serializes the whole configuration object, so its inner keys are
    // whatever that adapter writes.
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }
}
