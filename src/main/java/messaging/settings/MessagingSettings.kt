/*
 * Holds messaging configuration with separate light and dark ColorThemes. integrationId is the
 * only nullable field.
 */
package messaging.settings

data class MessagingSettings(
    val integrationId: String?,
    val enabled: Boolean,
    val brand: String,
    val title: String,
    val description: String,
    val logoUrl: String,
    val lightTheme: ColorTheme,
    val darkTheme: ColorTheme,
    val isMultiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean
)
