/*
 * Maps a JSON object with display and card keys to PODynamicCheckoutPaymentMethod.Card and back,
 * passing each nested value to an adapter that Moshi resolves once when this adapter is built.
 * Reading fills two nullable locals and constructs Card only after endObject, so both keys are
 * required and neither may be JSON null. Writing emits display first, then card.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PODynamicCheckoutPaymentMethod_CardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PODynamicCheckoutPaymentMethod.Card>() {
  /**
   * Index 0 is display and index 1 is card; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "card")

  private val displayAdapter:
      JsonAdapter<PODynamicCheckoutPaymentMethod.Display> =
      moshi.adapter<PODynamicCheckoutPaymentMethod.Display>(PODynamicCheckoutPaymentMethod.Display::class.java, emptySet(), "display")

  private val configurationAdapter:
      JsonAdapter<PODynamicCheckoutPaymentMethod.CardConfiguration> = moshi.adapter<PODynamicCheckoutPaymentMethod.CardConfiguration>(PODynamicCheckoutPaymentMethod.CardConfiguration::class.java, emptySet(), "configuration")

  public override fun toString(): String = "GeneratedJsonAdapter(${"PODynamicCheckoutPaymentMethod.Card"})"

  public override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.Card? {
    var _display: PODynamicCheckoutPaymentMethod.Display? = null
    var _configuration: PODynamicCheckoutPaymentMethod.CardConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"display":null} stops here with an unexpected-null error that names the
        // property display and the JSON key display, before any later key is read.
        0 -> _display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
            "display", reader)
        1 -> _configuration = configurationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("configuration", "card", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, including nested objects or arrays, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PODynamicCheckoutPaymentMethod.Card(
        display = _display ?: throw Util.missingProperty("display", "display", reader),
        configuration = _configuration ?: throw Util.missingProperty("configuration", "card",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PODynamicCheckoutPaymentMethod.Card?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    displayAdapter.toJson(writer, value_.display)
    // The configuration property is written under the key card, matching the name that fromJson
    // expects.
    writer.name("card")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }
}
