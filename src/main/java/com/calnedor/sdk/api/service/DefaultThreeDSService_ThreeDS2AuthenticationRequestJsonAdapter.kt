/*
 * Converts ThreeDS2AuthenticationRequest between JSON and instances with Moshi, treating all six
 * fields as required. fromJson walks the object's keys and decodes five string fields with a
 * shared String adapter. It decodes the nested "sdkEphemPubKey" object with an EphemeralPublicKey
 * adapter obtained from the same Moshi instance, then builds the request once the object is
 * closed. A field given as JSON null fails at once, while a field never seen fails only after
 * endObject. toJson writes the six fields back in a fixed order.
 */
package com.calnedor.sdk.api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DefaultThreeDSService_ThreeDS2AuthenticationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultThreeDSService.ThreeDS2AuthenticationRequest>() {

    /**
     * Positions here are the numbers matched in fromJson's when, so reordering either list breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceChannel",
        "sdkAppID", "sdkEncData", "sdkEphemPubKey",
        "sdkReferenceNumber", "sdkTransID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "deviceChannel"
    )

    /**
     * Nested key objects are delegated to whatever adapter Moshi resolves for EphemeralPublicKey,
     * so that adapter's handling of absent or null members applies inside sdkEphemPubKey.
     */
    private val ephemeralPublicKeyAdapter: JsonAdapter<DefaultThreeDSService.EphemeralPublicKey> =
        moshi.adapter(
            DefaultThreeDSService.EphemeralPublicKey::class.java, emptySet(),
            "sdkEphemPubKey")

    override fun fromJson(reader: JsonReader): DefaultThreeDSService.ThreeDS2AuthenticationRequest {
        var deviceChannel: String? = null
        var sdkAppID: String? = null
        var sdkEncData: String? = null
        var sdkEphemPubKey: DefaultThreeDSService.EphemeralPublicKey? = null
        var sdkReferenceNumber: String? = null
        var sdkTransID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the JSON overwrites the earlier value, since each branch assigns
            // without checking what was there.
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull raises an error naming the property and the reader's
                    // path, so an explicit null never reaches the constructor.
                    deviceChannel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceChannel", "deviceChannel", reader
                    )
                }

                1 -> {
                    sdkAppID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sdkAppID",
                        "sdkAppID", reader
                    )
                }

                2 -> {
                    sdkEncData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sdkEncData",
                        "sdkEncData", reader
                    )
                }

                3 -> {
                    sdkEphemPubKey = ephemeralPublicKeyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sdkEphemPubKey", "sdkEphemPubKey", reader)
                }

                4 -> {
                    sdkReferenceNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sdkReferenceNumber", "sdkReferenceNumber", reader)
                }

                5 -> {
                    sdkTransID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sdkTransID",
                        "sdkTransID", reader
                    )
                }

                -1 -> {
                    // Keys outside the six are discarded together with their values rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when several keys are absent the error names the
        // first one listed; an object holding only deviceChannel fails on sdkAppID.
        return DefaultThreeDSService.ThreeDS2AuthenticationRequest(
            deviceChannel = deviceChannel ?: throw Util.missingProperty(
                "deviceChannel", "deviceChannel", reader
            ),
            sdkAppID = sdkAppID ?: throw Util.missingProperty("sdkAppID", "sdkAppID", reader),
            sdkEncData = sdkEncData ?: throw Util.missingProperty("sdkEncData", "sdkEncData", reader),
            sdkEphemPubKey = sdkEphemPubKey ?: throw Util.missingProperty("sdkEphemPubKey", "sdkEphemPubKey", reader),
            sdkReferenceNumber = sdkReferenceNumber ?: throw Util.missingProperty("sdkReferenceNumber", "sdkReferenceNumber", reader),
            sdkTransID = sdkTransID ?: throw Util.missingProperty("sdkTransID", "sdkTransID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DefaultThreeDSService.ThreeDS2AuthenticationRequest?) {
        // A null value is rejected outright, so callers that must write null have to wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceChannel")
        stringAdapter.toJson(writer, value_.deviceChannel)
        writer.name("sdkAppID")
        stringAdapter.toJson(writer, value_.sdkAppID)
        writer.name("sdkEncData")
        stringAdapter.toJson(writer, value_.sdkEncData)
        writer.name("sdkEphemPubKey")
        ephemeralPublicKeyAdapter.toJson(writer, value_.sdkEphemPubKey)
        writer.name("sdkReferenceNumber")
        stringAdapter.toJson(writer, value_.sdkReferenceNumber)
        writer.name("sdkTransID")
        stringAdapter.toJson(writer, value_.sdkTransID)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(73) {
            append("GeneratedJsonAdapter(")
            append("DefaultThreeDSService.ThreeDS2AuthenticationRequest")
            append(')')
        }
    }
}
