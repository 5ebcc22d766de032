/*
 * Closed set of actions the help screen can take: doing nothing, opening live chat, sending to a
 * form URL, opening a WhatsApp URL or calling a phone number.
 */
package support.help

import chat.ChatExtraInfo

sealed class HelpAction {
    object NoAction : HelpAction()
    data class NavigateToLiveChat(
        val chatExtraInfo: ChatExtraInfo
    ) : HelpAction()

    data class SendMessage(
        val urlForm: String
    ) : HelpAction()

    data class WhatsAppAction(val url: String) : HelpAction()

    data class PhoneAction(val phoneNumber: String) : HelpAction()
}
