/*
 * Converts the four-string EphemeralPublicKey between JSON objects and instances with Moshi.
 * fromJson reads any subset of "crv", "kty", "x" and "y" and records in a bitmask which of them
 * arrived. It then builds the object with the ordinary constructor when all four were seen.
 * Otherwise it uses Kotlin's default-argument constructor, which it finds by reflection and caches
 * in constructorRef. toJson writes the four fields back in a fixed order.
 */
package com.calnedor.sdk.api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DefaultThreeDSService_EphemeralPublicKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultThreeDSService.EphemeralPublicKey>() {

    /**
     * Positions here are the numbers selectName returns, so they must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "crv", "kty", "x", "y"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "crv"
    )

    /**
     * Set on the first partial object and reused afterwards; being volatile, a lookup done on one
     * thread becomes visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<DefaultThreeDSService.EphemeralPublicKey>? =
        null

    override fun fromJson(reader: JsonReader): DefaultThreeDSService.EphemeralPublicKey {
        var crv: String? = null
        var kty: String? = null
        var x: String? = null
        var y: String? = null
        // Each cleared bit marks a property present in the JSON; the rest take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    crv = stringAdapter.fromJson(reader)
                    // A key given with an explicit JSON null still clears its bit, so null is
                    // passed rather than the property's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    kty = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    x = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    y = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // selectName gives -1 for names outside options, and skipping both name and
                    // value lets unknown keys pass without breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared leaves 0xfffffff0, meaning no property needs its default.
        if (mask0 == 0xfffffff0.toInt()) {
            return DefaultThreeDSService.EphemeralPublicKey(
                crv = crv,
                kty = kty,
                x = x,
                y = y
            )
        } else {
            // The last two parameters are the mask and the marker Kotlin adds to default-argument
            // constructors. For example, JSON with only "crv" and "x" gives mask 0xfffffffa, so
            // the bits for kty and y stay set and those two take defaults.
            val constructor =
                constructorRef ?: DefaultThreeDSService.EphemeralPublicKey::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            return constructor.newInstance(
                crv,
                kty,
                x,
                y,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DefaultThreeDSService.EphemeralPublicKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crv")
        stringAdapter.toJson(writer, value_.crv)
        writer.name("kty")
        stringAdapter.toJson(writer, value_.kty)
        writer.name("x")
        stringAdapter.toJson(writer, value_.x)
        writer.name("y")
        stringAdapter.toJson(writer, value_.y)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(62) {
            append("GeneratedJsonAdapter(")
            append("DefaultThreeDSService.EphemeralPublicKey")
            append(')')
        }
    }
}
