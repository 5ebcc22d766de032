/*
 * Decodes and encodes PODynamicCheckoutPaymentMethod.AlternativePayment, an object built from
 * three JSON keys: display, apm and flow. Each value is a nested type handled by an adapter looked
 * up from the supplied Moshi instance, so this adapter only routes keys to those adapters and
 * checks presence. display and apm are required, while flow may be absent or null.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PODynamicCheckoutPaymentMethod_AlternativePaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PODynamicCheckoutPaymentMethod.AlternativePayment>() {

  /**
   * selectName returns 0, 1 or 2 in this order, or -1 for any other key, and the when below
   * matches on these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "apm", "flow")

  private val displayAdapter: JsonAdapter<PODynamicCheckoutPaymentMethod.Display> =
      moshi.adapter(PODynamicCheckoutPaymentMethod.Display::class.java, emptySet(), "display")

  /**
   * The JSON key is apm, not configuration; the string passed here is only the Kotlin property
   * name.
   */
  private val configurationAdapter: JsonAdapter<PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration> =
      moshi.adapter(PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration::class.java,
          emptySet(), "configuration")

  private val flowAdapter: JsonAdapter<PODynamicCheckoutPaymentMethod.PaymentFlow> =
      moshi.adapter(PODynamicCheckoutPaymentMethod.PaymentFlow::class.java, emptySet(), "flow")

  override fun toString(): String = buildString(71) {
    append("GeneratedJsonAdapter(").append("PODynamicCheckoutPaymentMethod.AlternativePayment").append(')')
  }

  override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.AlternativePayment {
    var display: PODynamicCheckoutPaymentMethod.Display? = null
    var configuration: PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration? = null
    var flow: PODynamicCheckoutPaymentMethod.PaymentFlow? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display", reader)
        }
        1 -> {
          configuration = configurationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("configuration", "apm", reader)
        }
        2 -> {
          // Unlike the other two branches, this one has no null check, so an explicit JSON null
          // simply leaves flow null.
          flow = flowAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only after the whole object has been consumed. If both are
    // missing, display is reported first because it is evaluated first.
    return PODynamicCheckoutPaymentMethod.AlternativePayment(
        display = display ?: throw Util.missingProperty("display", "display", reader),
        configuration = configuration ?: throw Util.missingProperty("configuration", "apm", reader),
        flow = flow
    )
  }

  override fun toJson(writer: JsonWriter, value_: PODynamicCheckoutPaymentMethod.AlternativePayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    displayAdapter.toJson(writer, value_.display)
    writer.name("apm")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.name("flow")
    flowAdapter.toJson(writer, value_.flow)
    writer.endObject()
  }
}
