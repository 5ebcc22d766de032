/*
 * Reads and writes POAllGatewayConfigurations as a JSON object with the keys
 * "gateway_configurations", "total_count" and "has_more". The constructor resolves one delegate
 * adapter per property type from the given Moshi instance. fromJson fills a nullable local for
 * each key it recognises and skips unknown keys. After the object ends, it builds the data class
 * and throws on any missing key. toJson writes all three keys in a fixed order.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class POAllGatewayConfigurationsJsonAdapter(moshi: Moshi) : JsonAdapter<POAllGatewayConfigurations>() {
    /**
     * The order of these names sets the indexes matched below: 0 is the list, 1 is the count, and
     * 2 is the flag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gateway_configurations", "total_count",
            "has_more")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves an adapter for
     * POGatewayConfiguration elements, not for a raw List.
     */
    private val gatewayConfigurationsAdapter: JsonAdapter<List<POGatewayConfiguration>> =
        moshi.adapter<List<POGatewayConfiguration>>(Types.newParameterizedType(List::class.java,
            POGatewayConfiguration::class.java), emptySet(), "gatewayConfigurations")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "totalCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "hasMore")

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("POAllGatewayConfigurations").append(')')
        }

    /**
     * Keys may arrive in any order; each local stays null until its key is read.
     */
    public override fun fromJson(reader: JsonReader): POAllGatewayConfigurations {
        var gatewayConfigurations: List<POGatewayConfiguration>? = null
        var totalCount: Int? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws unexpectedNull, naming both the
                // property and its JSON key, because none of the fields is nullable.
                0 -> gatewayConfigurations = gatewayConfigurationsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("gatewayConfigurations", "gateway_configurations", reader)

                1 -> totalCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalCount", "total_count", reader)

                2 -> hasMore = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hasMore", "has_more", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown entries are consumed whole, so extra server fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each value is checked separately, so the first absent key in this order is the one
        // reported by missingProperty.
        return POAllGatewayConfigurations(
            gatewayConfigurations = gatewayConfigurations ?: throw
                    Util.missingProperty("gatewayConfigurations", "gateway_configurations", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader)
        )
    }

    /**
     * Null is not accepted; use nullSafe() on the adapter to allow it.
     */
    public override fun toJson(writer: JsonWriter, value_: POAllGatewayConfigurations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("gateway_configurations")
        gatewayConfigurationsAdapter.toJson(writer, value_.gatewayConfigurations)
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
