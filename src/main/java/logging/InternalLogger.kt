package logging

/**
 * Logger for the SDK's own faults (batch writing, executors, deserializers), as against the app's
 * [Logger]. The message is built only when the entry is written.
 */
interface InternalLogger {

    enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    enum class LogTarget { USER, MAINTAINER, TELEMETRY }

    fun log(
        level: LogLevel,
        target: LogTarget,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
    )

    fun log(
        level: LogLevel,
        targets: List<LogTarget>,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
    )
}
