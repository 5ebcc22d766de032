package logging

interface Logger {
    fun setUserId(userId: String)
    fun logError(throwable: Throwable? = null, message: String? = null)
    /**
     * Priority defaults to minPriority, so a default call always passes the minimum threshold.
     */
    fun log(message: String, priority: LogPriority = minPriority, attributes: Map<String, Any> = emptyMap())
    fun setCityCode(cityCode: String)
    /**
     * Defaults to TRACE, which filters out DEBUG messages.
     */
    val minPriority: LogPriority
        get() = LogPriority.TRACE

    /** The static form that UI renderings call when no handler was wired: it writes to Android's log. */
    companion object {
        fun log(tag: String, message: String) {
            android.util.Log.d(tag, message)
        }

        fun wtf(tag: String, message: String) {
            android.util.Log.wtf(tag, message)
        }
    }
}
