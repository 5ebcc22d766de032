/*
 * Translates PODynamicCheckoutPaymentMethod.BillingAddressConfiguration to and from a JSON object
 * with a required collection_mode and an optional restrict_to_country_codes. The mode is decoded
 * by the adapter Moshi resolves for CollectionMode. The country codes are decoded by a Set<String>
 * adapter built from a parameterized type. fromJson collects both values while scanning keys and
 * constructs the result after endObject, and toJson writes both keys back in that order.
 */
package com.calnedor.sdk.api.model.response

import billing.CollectionMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PODynamicCheckoutPaymentMethod_BillingAddressConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PODynamicCheckoutPaymentMethod.BillingAddressConfiguration>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("collection_mode", "restrict_to_country_codes")

  private val collectionModeAdapter: JsonAdapter<CollectionMode> =
      moshi.adapter(CollectionMode::class.java, emptySet(), "collectionMode")

  /**
   * Types.newParameterizedType is needed because Set::class.java alone loses the String element
   * type. Because the result is a set, repeated codes such as ["US", "US"] collapse into one
   * entry.
   */
  private val restrictToCountryCodesAdapter: JsonAdapter<Set<String>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(), "restrictToCountryCodes")

  override fun toString(): String = buildString(80) {
    append("GeneratedJsonAdapter(").append("PODynamicCheckoutPaymentMethod.BillingAddressConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.BillingAddressConfiguration {
    var collectionMode: CollectionMode? = null
    var restrictToCountryCodes: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null collection_mode fails right away, with its JSON key in the message, rather than
          // later as a missing property.
          collectionMode = collectionModeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("collectionMode", "collection_mode", reader)
        }
        1 -> {
          // An absent key or a JSON null leaves restrictToCountryCodes null, which is distinct
          // from an empty array, which gives an empty set.
          restrictToCountryCodes = restrictToCountryCodesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PODynamicCheckoutPaymentMethod.BillingAddressConfiguration(
        collectionMode = collectionMode ?: throw Util.missingProperty("collectionMode", "collection_mode",
            reader),
        restrictToCountryCodes = restrictToCountryCodes
    )
  }

  override fun toJson(writer: JsonWriter, value_:
      PODynamicCheckoutPaymentMethod.BillingAddressConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection_mode")
    collectionModeAdapter.toJson(writer, value_.collectionMode)
    writer.name("restrict_to_country_codes")
    restrictToCountryCodesAdapter.toJson(writer, value_.restrictToCountryCodes)
    writer.endObject()
  }
}
