package eventsource

/**
 * Remembers the screen that last started a tracked flow, so events sent later can name it as
 * their source. Holds nothing until the first record.
 */
class EventSourceRecorder {
    var source: String? = null
        private set

    fun record(source: String) {
        this.source = source
    }
}
