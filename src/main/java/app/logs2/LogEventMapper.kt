package app.logs2

import events.EventMapper
import logging.InternalLogger
import java.util.Locale
import model.Event2

/**
 * LogEventMapper ensures that the output of the mapper is non-null and is the same instance of
 * the complex LogEvent object that was input to the mapper.
 */
internal class LogEventMapper(
    private val wrappedEventMapper: EventMapper<Event2>,
    private val internalLogger: InternalLogger
) : EventMapper<Event2> {

    /**
     * Passes the event on only when the wrapped mapper returns the very same instance. A null
     * result or a replacement object drops the event.
     */
    override fun map(event: Event2): Event2? {
        val result = wrappedEventMapper.map(event)
        return if (result == null) {
            // A null result is logged at INFO, while a replaced instance is logged at ERROR.
            internalLogger.log(
                InternalLogger.LogLevel.INFO,
                InternalLogger.LogTarget.USER,
                { "LogEventMapper: the returned mapped object was null. This event will be dropped: %s".format(Locale.US, event) }
            )
            null
        } else if (result !== event) {
            internalLogger.log(
                InternalLogger.LogLevel.ERROR,
                InternalLogger.LogTarget.USER,
                { "LogEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s".format(Locale.US, event) }
            )
            null
        } else {
            result
        }
    }

    companion object
}
