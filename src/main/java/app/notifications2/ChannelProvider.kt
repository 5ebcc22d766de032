/*
 * Reports whether notifications are enabled and which channel specs they use.
 */
package app.notifications2

interface ChannelProvider {

    fun isEnabled(): Boolean

    fun getChannels(): List<NotificationChannelSpec>
}
