/*
 * Parses a JSON string into a Gson JsonObject, returning null rather than throwing on failure;
 * each failure is logged at error level to maintainers and telemetry with the raw input.
 */
package app.storage3

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import logging.InternalLogger

internal class RumEventDeserializer(
	private val internalLogger: InternalLogger
) : Deserializer<String, JsonObject> {

	/**
	 * @see Deserializer.deserialize
	 */
    override fun deserialize(model: String): JsonObject? {
        return try {
            // parseString rejects malformed text with JsonParseException; asJsonObject throws
            // IllegalStateException when valid JSON is not an object, such as an array or a
            // number.
            JsonParser.parseString(model).asJsonObject
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                { "Error while trying to deserialize the RumEvent: $model" },
                e
            )
            null
        } catch (e: IllegalStateException) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                listOf(InternalLogger.LogTarget.MAINTAINER, InternalLogger.LogTarget.TELEMETRY),
                { "Error while trying to deserialize the RumEvent: $model" },
                e
            )
            null
        }
    }

	companion object
}
