package dallera

/**
 * State of a CT log list
 */
internal sealed class LogListState {
    /** The log list is invalid. */
    abstract class Invalid : LogListState()

    /** The log list is valid. */
    data class Valid(val servers: List<LogServer>) : LogListState()
}
