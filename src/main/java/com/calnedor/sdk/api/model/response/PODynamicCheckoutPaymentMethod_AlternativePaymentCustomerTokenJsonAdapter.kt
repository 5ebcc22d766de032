/*
 * Maps PODynamicCheckoutPaymentMethod.AlternativePaymentCustomerToken to and from a JSON object
 * with two required nested objects. The values under display and apm_customer_token go to adapters
 * obtained from the same Moshi instance. Their inner layout is therefore decided by whatever
 * adapters Moshi resolves for Display and CustomerTokenConfiguration. Both fields must be present
 * and non-null, and unknown keys are skipped.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PODynamicCheckoutPaymentMethod_AlternativePaymentCustomerTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PODynamicCheckoutPaymentMethod.AlternativePaymentCustomerToken>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("display", "apm_customer_token")

  private val displayAdapter: JsonAdapter<PODynamicCheckoutPaymentMethod.Display> =
      moshi.adapter(PODynamicCheckoutPaymentMethod.Display::class.java, emptySet(), "display")

  /**
   * The property is called configuration but is bound to the JSON key apm_customer_token. Renaming
   * either side means changing the options list, the error names and the toJson key together.
   */
  private val configurationAdapter: JsonAdapter<PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration> =
      moshi.adapter(PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration::class.java, emptySet(),
        "configuration")

  override fun toString(): String = buildString(84) {
    append("GeneratedJsonAdapter(").append("PODynamicCheckoutPaymentMethod.AlternativePaymentCustomerToken").append(')')
  }

  override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.AlternativePaymentCustomerToken {
    var display: PODynamicCheckoutPaymentMethod.Display? = null
    var configuration: PODynamicCheckoutPaymentMethod.CustomerTokenConfiguration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display", reader)
        }
        1 -> {
          configuration = configurationAdapter.fromJson(reader) ?: throw
              // Util messages take the Kotlin property name first and the JSON key second, which
              // is why the two names differ here.
              Util.unexpectedNull("configuration", "apm_customer_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PODynamicCheckoutPaymentMethod.AlternativePaymentCustomerToken(
        display = display ?: throw Util.missingProperty("display", "display", reader),
        configuration = configuration ?: throw Util.missingProperty("configuration", "apm_customer_token",
            reader)
    )
  }

  /**
   * Mirrors fromJson's key names and writes display before apm_customer_token. Passing null throws
   * instead of emitting a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_:
      PODynamicCheckoutPaymentMethod.AlternativePaymentCustomerToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    displayAdapter.toJson(writer, value_.display)
    writer.name("apm_customer_token")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.endObject()
  }
}
