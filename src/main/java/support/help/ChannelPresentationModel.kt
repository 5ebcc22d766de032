package support.help

import chat.ChatExtraInfo
import com.jalverex.fever.R

/** A support channel as the help screen lists it: the row's label and icon, and what choosing it needs. */
sealed class ChannelPresentationModel(private val name: String) {
    object Unavailable : ChannelPresentationModel("FAQ")
    data class Chat(val chatExtraInfo: ChatExtraInfo) : ChannelPresentationModel("Chat")
    data class Phone(val phoneNumber: String) : ChannelPresentationModel(phoneNumber)
    data class Ticket(val urlForm: String) : ChannelPresentationModel("Email")
    data class WhatsApp(val url: String, val phoneNumber: String) : ChannelPresentationModel("WhatsApp")

    fun getName(): String = name

    fun getIcon(): Int = R.drawable.ic_alert_info
}
