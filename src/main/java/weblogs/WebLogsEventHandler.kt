/*
 * Takes JSON events paired with a type string, keeps only "log" events that the sampler lets
 * through, and writes them through userLogsWriter. Writing happens only inside the callback of the
 * feature that sdkCore returns for "web-logs". There, the value from rumContextProvider is looked
 * up for the supplied context. The log is then changed in place: version and env tags go in front
 * of ddtags, date is shifted by an offset, and ids are added. When an existing field cannot be
 * read, the failure is sent to sdkCore's logger and handling goes on.
 */
package weblogs

import com.google.gson.JsonObject

internal class WebLogsEventHandler(
    private val sdkCore: h9.e_2,
    val userLogsWriter: j9.a_2<JsonObject>,
    private val rumContextProvider: kc.c_2,
    sampleRate: Float
) : hc.d_2<Pair<JsonObject, String>> {

    /**
     * Built once from sampleRate; its b() result decides for each log whether it goes on.
     */
    private val sampler = ia.a_2(sampleRate)

    override fun a(
        event: Pair<JsonObject, String>
    ) {
        val (log, eventType) = event
        // The type check comes first, so the sampler is consulted only for "log" events.
        if (eventType != "log") return
        if (!sampler.b()) return

        // Uses the same name WebLogsFeature declares; when this returns null the log is dropped
        // without any report.
        val logsFeature = sdkCore.k("web-logs")
        if (logsFeature != null) {
            // Enrich the log and write it within the feature's write context
            logsFeature.a { datadogContext, eventBatchWriter ->
                val rumContext = rumContextProvider.a(datadogContext)

                // Shadows the outer log, but enrich mutates and returns the same JsonObject, so
                // the event's object is changed too.
                val log = log.enrich(datadogContext, rumContext)

                userLogsWriter.a(eventBatchWriter, log)
            }
        }
    }

    /**
     * Mutates the receiver and returns it; application_id and session_id come from rumContext.b()
     * and c() and overwrite existing values, and are left untouched when rumContext is null.
     */
    private fun JsonObject.enrich(ddContext: g9.a_2, rumContext: lc.c_2?): JsonObject {
        this.addVersionTags(ddContext)
        this.addDateOffset(ddContext)
        if (rumContext != null) {
            this.addProperty("application_id", rumContext.b())
            this.addProperty("session_id", rumContext.c())
        }
        return this
    }

    // Prepends the version and env tags to any tags already present on the event
    private fun JsonObject.addVersionTags(ddContext: g9.a_2) {
        // Example: version 1.2 and env prod give "version:1.2,env:prod".
        val versionTags = "version:${ddContext.o()},env:${ddContext.d()}"
        // A ddtags value that is not a plain string can throw here; the failure is logged and
        // treated as no tags, so ddtags is then replaced by the version tags alone.
        val existingTags = try {
            this.get("ddtags")?.asString
        } catch (e: ClassCastException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageB, e)
            null
        } catch (e: IllegalStateException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageC, e)
            null
        } catch (e: UnsupportedOperationException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageD, e)
            null
        }
        // Example: existing "source:browser" becomes "version:1.2,env:prod,source:browser"; null
        // or empty gives just the version tags.
        if (!existingTags.isNullOrEmpty()) {
            this.addProperty("ddtags", "$versionTags,$existingTags")
        } else {
            this.addProperty("ddtags", versionTags)
        }
    }

    // Shifts the event date by the time offset from the context
    private fun JsonObject.addDateOffset(ddContext: g9.a_2) {
        try {
            // A missing date is left alone; an unreadable one is logged and left unchanged.
            val date = this.get("date")?.asLong
            if (date != null) {
                // Example: date 1000 with an offset of 250 from ddContext.k().a() becomes 1250.
                this.addProperty("date", date + ddContext.k().a())
            }
        } catch (e: ClassCastException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageF, e)
        } catch (e: IllegalStateException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageG, e)
        } catch (e: NumberFormatException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageH, e)
        } catch (e: UnsupportedOperationException) {
            sdkCore.o().b(f9.a_2.c_2.ERROR, listOf(f9.a_2.d_2.MAINTAINER, f9.a_2.d_2.TELEMETRY), ParseErrorMessageI, e)
        }
    }

    /**
     * Message suppliers passed to the logger, which receives them uncalled; each returns the same
     * text.
     */
    private object ParseErrorMessageB : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }
    private object ParseErrorMessageC : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }

    private object ParseErrorMessageD : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }

    private object ParseErrorMessageF : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }
    private object ParseErrorMessageG : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }

    private object ParseErrorMessageH : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }

    private object ParseErrorMessageI : () -> String {
        override fun invoke(): String {
            return "The bundled web log event could not be deserialized"
        }
    }

    companion object {
        val ALLOWED_EVENT_TYPES = setOf("log")
    }
}
