/*
 * Reads and writes PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration as a JSON object
 * whose snake_case keys map to camelCase properties. gateway_configuration_id must be present and
 * non-null. redirect_url is optional: an absent key and a JSON null both yield a null redirectUrl.
 * Keys not in the options list are skipped, so extra fields in the input do not break decoding.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PODynamicCheckoutPaymentMethod_AlternativePaymentConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("gateway_configuration_id", "redirect_url")

  private val gatewayConfigurationIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "gatewayConfigurationId")

  /**
   * Typed as nullable so the value read at branch 1 can be null without the unexpectedNull check
   * that the required field gets.
   */
  private val redirectUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "redirectUrl")

  /**
   * The capacity 84 equals the length of the finished label (21 + 62 + 1 characters), so the
   * builder does not need to grow.
   */
  override fun toString(): String = buildString(84) {
    append("GeneratedJsonAdapter(").append("PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration {
    var gatewayConfigurationId: String? = null
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gatewayConfigurationId = gatewayConfigurationIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gatewayConfigurationId", "gateway_configuration_id", reader)
        }
        1 -> {
          redirectUrl = redirectUrlAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration(
        gatewayConfigurationId = gatewayConfigurationId ?: throw
        Util.missingProperty("gatewayConfigurationId", "gateway_configuration_id", reader),
        redirectUrl = redirectUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: PODynamicCheckoutPaymentMethod.AlternativePaymentConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gateway_configuration_id")
    gatewayConfigurationIdAdapter.toJson(writer, value_.gatewayConfigurationId)
    writer.name("redirect_url")
    // For a null redirectUrl this writes a JSON null. Whether the key then appears in the output
    // depends on the writer's serializeNulls setting.
    redirectUrlAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
