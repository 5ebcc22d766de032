/*
 * Turns a log event into a JSON string after cleaning its tags and attributes. The event is copied
 * with its tags, top-level attributes and user attributes passed through the data constraints, and
 * its attributes then passed through AttributeSanitizer, before toJson runs.
 */
package app.logs2

import batch.Serializer
import logging.InternalLogger
import sanitizer.AttributeSanitizer
import constraints.DataConstraints
import constraints.DefaultDataConstraints
import model.Event2

internal class LogEventSerializer(
    private val internalLogger: InternalLogger,
    private val dataConstraints: DataConstraints = DefaultDataConstraints(
        internalLogger
    )
) : Serializer<Event2> {

    override fun serialize(model: Event2): String {
        val sanitizedLog = sanitizeTagsAndAttributes(model)
        return sanitizedLog.toJson().toString()
    }

    private fun sanitizeTagsAndAttributes(log: Event2): Event2 {
        // Tags are held as one comma-separated string, so they are split into a list for
        // sanitizeTags and joined back with commas.
        val tags = dataConstraints.sanitizeTags(log.tags.split(",")).joinToString(",")
        val attributes = dataConstraints.sanitizeAttributes(log.attributes)
            .filterKeys { key -> key.isNotBlank() }

        val sanitizedLog = log.copy(
            tags = tags,
            userInfo = log.userInfo?.let {
                // User attributes are checked with the "usr" prefix and their own embedded-object
                // label, and blank keys are dropped, as with top-level attributes.
                val sanitizedAttributes = dataConstraints.sanitizeAttributes(
                    it.attributes,
                    prefix = "usr",
                    embeddedObject = "user extra information"
                ).filterKeys { key -> key.isNotBlank() }
                it.copy(
                    attributes = AttributeSanitizer.sanitize(
                        sanitizedAttributes,
                        internalLogger
                    ).toMutableMap()
                )
            },
            attributes = AttributeSanitizer.sanitize(attributes, internalLogger).toMutableMap()
        )

        return sanitizedLog
    }

    companion object {}
}
