/*
 * Translates the display block of a dynamic checkout payment method, a JSON object with name, logo
 * and brand_color, into PODynamicCheckoutPaymentMethod.Display and back. Each field goes through
 * its own adapter from Moshi: a String adapter for name, and POImageResource and POColor adapters
 * for the other two. All three keys are required and none may be null. The snake_case key
 * brand_color maps to the brandColor property.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PODynamicCheckoutPaymentMethod_DisplayJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PODynamicCheckoutPaymentMethod.Display>() {
  /**
   * Positions 0, 1 and 2 correspond to name, logo and brand_color in the when block below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logo", "brand_color")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "name")

  private val logoAdapter: JsonAdapter<POImageResource> =
      moshi.adapter<POImageResource>(POImageResource::class.java, emptySet(), "logo")

  private val brandColorAdapter: JsonAdapter<POColor> =
      moshi.adapter<POColor>(POColor::class.java, emptySet(), "brandColor")

  public override fun toString(): String = "GeneratedJsonAdapter(${"PODynamicCheckoutPaymentMethod.Display"})"

  public override fun fromJson(reader: JsonReader): PODynamicCheckoutPaymentMethod.Display? {
    var _name: String? = null
    var _logo: POImageResource? = null
    var _brandColor: POColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> _logo = logoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        // A brand_color that is present but null throws right away, and the message carries both
        // names, brandColor and brand_color.
        2 -> _brandColor = brandColorAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("brandColor", "brand_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object missing both name and logo reports name.
    return PODynamicCheckoutPaymentMethod.Display(
        name = _name ?: throw Util.missingProperty("name", "name", reader),
        logo = _logo ?: throw Util.missingProperty("logo", "logo", reader),
        brandColor = _brandColor ?: throw Util.missingProperty("brandColor", "brand_color", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PODynamicCheckoutPaymentMethod.Display?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("logo")
    logoAdapter.toJson(writer, value_.logo)
    writer.name("brand_color")
    brandColorAdapter.toJson(writer, value_.brandColor)
    writer.endObject()
  }
}
