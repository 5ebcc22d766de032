/*
 * Lists the help center and support channels offered to users.
 */
package help

public enum class HelpOption {
    HELP_CENTER,
    HELP_SUPPORT_CHANNEL_CHAT,
    HELP_SUPPORT_CHANNEL_PHONENUMBER,
    HELP_SUPPORT_CHANNEL_TICKET,
    HELP_SUPPORT_CHANNEL_WHATSSAP;
}
