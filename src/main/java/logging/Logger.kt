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
}
