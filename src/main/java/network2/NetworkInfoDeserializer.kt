/*
 * Turns a JSON string back into a NetworkInfo, and returns null instead of throwing when the text
 * cannot be parsed.
 */
package network2

import logging.InternalLogger
import com.datadog.android.api.context.NetworkInfo
import app.storage3.Deserializer
import com.google.gson.JsonParseException
import java.util.Locale

internal class NetworkInfoDeserializer(private val internalLogger: InternalLogger) :
    Deserializer<String, NetworkInfo> {
    override fun deserialize(model: String): NetworkInfo? {
        return try {
            // Only JsonParseException is caught. The error goes to the maintainer and telemetry
            // logs, and the message is built lazily and embeds the raw input.
            NetworkInfo.fromJson(model)
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                listOf(
                    InternalLogger.LogTarget.MAINTAINER,
                    InternalLogger.LogTarget.TELEMETRY
                ),
                { String.format(Locale.US, ERROR_DESERIALIZATION_FORMAT, model) },
                e
            )
            null
        }
    }

    companion object {
        private const val ERROR_DESERIALIZATION_FORMAT =
            "Error while trying to deserialize the NetworkInfo: %s"
    }
}
