/*
 * Converts a POColor between the Kotlin object and a JSON object with the required string keys
 * "light" and "dark", using Moshi's streaming reader and writer. fromJson fills local slots while
 * it walks the object's keys and builds the result only after endObject. toJson writes both keys
 * in a fixed order. One string adapter serves both fields.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class POColorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<POColor>() {

  /**
   * Order matters: selectName returns 0 for "light" and 1 for "dark", and the when branches below
   * match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "light")

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("POColor").append(')')
  }

  override fun fromJson(reader: JsonReader): POColor {
    var light: String? = null
    var dark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails later at construction. A
          // repeated key overwrites the earlier value.
          light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light",
              reader)
        }
        1 -> {
          dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark", "dark",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return POColor(
        light = light ?: throw Util.missingProperty("light", "light", reader),
        dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: POColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    stringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }
}
