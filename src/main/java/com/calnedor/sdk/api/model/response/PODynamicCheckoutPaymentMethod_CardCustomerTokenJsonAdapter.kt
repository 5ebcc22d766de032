/*
 * Converts a card-customer-token payment method between a JSON object and
 * PODynamicCheckoutPaymentMethod.CardCustomerToken, using nested adapters that Moshi supplies in
 * the constructor. fromJson collects both values into locals, skips unknown keys, and builds the
 * object only after the closing brace. toJson writes the same two keys in a fixed order and
 * rejects a null value.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PODynamicCheckoutPaymentMethod_CardCustomerTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PODynamicCheckoutPaymentMethod.CardCustomerToken>() {
  /**
   * Each name's position is the index that selectName returns, so this order must match the
   * branches in fromJson: display is 0 and card_customer_token is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "card_customer_token")

  private val displayAdapter:
      JsonAdapter<PODynamicCheckoutPaymentMethod.Display> =
      moshi.adapter<PODynamicCheckoutPaymentMethod.Display>(PODynamicCheckoutPaymentMethod.Display::class.java, emptySet(), "display")

  private val configurationAdapter:
      JsonAdapter<PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration> = moshi.adapter<PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration>(PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration::class.java, emptySet(), "configuration")

  public override fun toString(): String = "GeneratedJsonAdapter(${"PODynamicCheckoutPaymentMethod.CardCustomerToken"})"

  public override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.CardCustomerToken? {
    var _display: PODynamicCheckoutPaymentMethod.Display? = null
    var _configuration: PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"display":{…},"extra":1,"card_customer_token":{…}} this yields 0, then -1, then 1. If
      // a key repeats, it is read again and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> _display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
            "display", reader)
        1 -> _configuration = configurationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("configuration", "card_customer_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported here, after the whole object is consumed. An explicit JSON null has
    // already failed earlier, inside the loop.
    return PODynamicCheckoutPaymentMethod.CardCustomerToken(
        display = _display ?: throw Util.missingProperty("display", "display", reader),
        configuration = _configuration ?: throw Util.missingProperty("configuration",
            "card_customer_token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PODynamicCheckoutPaymentMethod.CardCustomerToken?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    displayAdapter.toJson(writer, value_.display)
    writer.name("card_customer_token")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }
}
