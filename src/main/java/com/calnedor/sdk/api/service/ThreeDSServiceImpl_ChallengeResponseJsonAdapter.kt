/*
 * Converts ThreeDSServiceImpl.ChallengeResponse to and from a JSON object with the fields "body"
 * and "url" using Moshi. fromJson matches each name against a fixed options table, hands the value
 * to that field's String adapter, and uses a bit mask to record whether "url" appeared. toJson
 * writes both fields in a fixed order. A reflective constructor lookup is cached in a volatile
 * field and reused across calls.
 */
package com.calnedor.sdk.api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
internal class ThreeDSServiceImpl_ChallengeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreeDSServiceImpl.ChallengeResponse>() {

    /**
     * The indexes match the branches in fromJson: 0 is "body" and 1 is "url".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "url")

    private val bodyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "body")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "url")

    @Volatile
    private var cachedConstructor: Constructor<ThreeDSServiceImpl.ChallengeResponse>? = null

    override fun fromJson(reader: JsonReader): ThreeDSServiceImpl.ChallengeResponse {
        var body: String? = null
        var url: String? = null
        // Starts with every bit set. Reading "url" clears bit 1 (value 2), so the mask goes from
        // -1 to -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for body throws at once, not after the whole object has been read.
                0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                1 -> {
                    url = urlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means url was present, so the plain constructor is called. Otherwise the
        // constructor that takes the mask lets the class supply url itself.
        if (mask0 == 0xfffffffd.toInt()) {
            return ThreeDSServiceImpl.ChallengeResponse(
                body = body ?: throw Util.missingProperty("body", "body", reader),
                url = url
            )
        } else {
            // The constructor is looked up once and then reused. The trailing null passed to
            // newInstance fills the marker parameter.
            val localConstructor: Constructor<ThreeDSServiceImpl.ChallengeResponse> =
                this.cachedConstructor ?: ThreeDSServiceImpl.ChallengeResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                body ?: throw Util.missingProperty("body", "body", reader),
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ThreeDSServiceImpl.ChallengeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        // url is written even when it is null. Whether a JSON null actually appears depends on the
        // writer's serializeNulls setting.
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ThreeDSServiceImpl.ChallengeResponse").append(')')
    }
}
