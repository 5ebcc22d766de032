/*
 * Maps message kinds to lowercase string values, parsing text back by exact match.
 */
package tracking.attribution

enum class MessageType(private val nameValue: String) {
    IAM("iam"),
    NOTIFICATION("notification");

    fun matchesName(otherName: String): Boolean = nameValue == otherName

    override fun toString() = nameValue

    companion object {
        /**
         * Matching is case-sensitive, so "IAM" or null falls back to NOTIFICATION.
         */
        fun fromValue(value: String?) =
            values().firstOrNull { it.matchesName(value ?: "") } ?: NOTIFICATION
    }
}
