/*
 * Fixed set of notification channels, each with an id, a display name and a tracking name.
 */
package app.notifications2

sealed class NotificationChannelSpec(
    val id: String,
    val name: String,
    val trackingName: String,
) {
    object ChatChannel : NotificationChannelSpec(
        id = "fever_chat_01",
        name = "fever_chat",
        trackingName = "chat",
    )

    companion object {
        /**
         * Returns the core channel first, then chat; a new subtype appears here only if it is
         * added by hand.
         */
        fun getAllChannels(): List<NotificationChannelSpec> {
            return listOf(CoreChannel, ChatChannel)
        }
    }

    object CoreChannel : NotificationChannelSpec(
        id = "fever_01",
        name = "fever_channel",
        trackingName = "core",
    )
}
