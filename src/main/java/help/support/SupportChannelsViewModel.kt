/*
 * Loads the support channels for the user's city, turns them into presentation models for the
 * screen, and converts a selected channel into an action. Loading runs on construction and on each
 * reload. It publishes Loading, then Unavailable when there is no city id or the lookup fails, or
 * else Success with the mapped list. Chat and ticket channels are built from the optional help
 * info passed in, and each selection other than Unavailable also records the chosen channel with
 * the resources provider.
 */
package help.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.ChatExtraInfo
import help.HelpOption
import helpresources.HelpResourcesProvider
import java.net.URLEncoder
import kotlinx.coroutines.launch
import app.network.result.Result
import com.jalverex.webview.utils.Event as Resource
import contact.CityContactSource as GetSupportChannelsUseCase
import contact.PlanDto
import support.help.ChannelPresentationModel
import support.help.HelpAction
import support.help.HelpInfo

class SupportChannelsViewModel constructor(
    private val helpInfo: HelpInfo?,
    private val featureHelpResourcesProvider: HelpResourcesProvider,
    private val getSupportChannels: GetSupportChannelsUseCase
) : ViewModel() {

    /**
     * Screen states: Unavailable covers both a missing city and a failed lookup, so the screen
     * cannot tell them apart.
     */
    sealed class SupportChannelsState {
        object Unavailable : SupportChannelsState()
        object Loading : SupportChannelsState()
        data class Success(
            val channels: List<ChannelPresentationModel>
        ) : SupportChannelsState()
    }

    private val mutableState = MutableLiveData<SupportChannelsState>()
    val state: LiveData<SupportChannelsState> = mutableState

    /**
     * Navigation requests for the selected channel, each wrapped in a Resource rather than
     * published as a bare action.
     */
    private val mutableChannelActions = MutableLiveData<Resource<HelpAction>>()
    val channelActions: LiveData<Resource<HelpAction>> = mutableChannelActions

    init {
        loadSupportChannels()
    }

    fun reloadChannels() {
        loadSupportChannels()
    }

    /**
     * The action is emitted before the help option is recorded. Unavailable emits NoAction and
     * leaves the option unchanged, and a model matching no branch emits nothing.
     */
    fun handleChannelSelection(channelPresentationModel: ChannelPresentationModel) {
        when {
            channelPresentationModel == ChannelPresentationModel.Unavailable ->
                mutableChannelActions.value = Resource(HelpAction.NoAction)
            channelPresentationModel is ChannelPresentationModel.Chat -> {
                mutableChannelActions.value =
                    Resource(HelpAction.NavigateToLiveChat(channelPresentationModel.chatExtraInfo))
                featureHelpResourcesProvider.setHelpOption(HelpOption.HELP_SUPPORT_CHANNEL_CHAT)
            }
            channelPresentationModel is ChannelPresentationModel.Phone -> {
                mutableChannelActions.value =
                    Resource(HelpAction.PhoneAction(channelPresentationModel.phoneNumber))
                featureHelpResourcesProvider.setHelpOption(HelpOption.HELP_SUPPORT_CHANNEL_PHONENUMBER)
            }
            channelPresentationModel is ChannelPresentationModel.Ticket -> {
                mutableChannelActions.value =
                    Resource(HelpAction.SendMessage(channelPresentationModel.urlForm))
                featureHelpResourcesProvider.setHelpOption(HelpOption.HELP_SUPPORT_CHANNEL_TICKET)
            }
            channelPresentationModel is ChannelPresentationModel.WhatsApp -> {
                mutableChannelActions.value =
                    Resource(HelpAction.WhatsAppAction(channelPresentationModel.url))
                featureHelpResourcesProvider.setHelpOption(HelpOption.HELP_SUPPORT_CHANNEL_WHATSSAP)
            }
        }
    }

    /**
     * Every field is null when no help info was given, so the chat still opens but carries no
     * ticket, session or plan.
     */
    private fun buildChatChannel(): ChannelPresentationModel {
        val chatExtraInfo =
            ChatExtraInfo(
                helpInfo?.ticketId,
                helpInfo?.sessionId,
                helpInfo?.planName
            )
        return ChannelPresentationModel.Chat(chatExtraInfo)
    }

    private fun buildTicketChannel(): ChannelPresentationModel {
        val baseUrlForm = "https://support.example/hc/requests/new?ticket_form_id=360001032452"
        // A missing ticket id turns into the text "null" here
        val ticketId = helpInfo?.ticketId.toString()
        var url = baseUrlForm
        // Only a real ticket id is appended: 42 adds "&ticket_id=42", while -1, an empty id or a
        // missing one adds nothing.
        if (ticketId.isNotEmpty() && ticketId != "-1" && ticketId != "null") {
            url += "&ticket_id=<ticket_id>".replace("<ticket_id>", helpInfo?.ticketId.toString())
        }
        // Email is skipped when it is null or empty. Country and city below are skipped only when
        // null, so an empty value is still appended as an empty parameter.
        if (helpInfo?.email?.isNotEmpty() == true) {
            url += "&email=<email>".replace("<email>", URLEncoder.encode(helpInfo.email, "UTF-8"))
        }
        if (helpInfo?.country != null) {
            url += "&country=<country>".replace("<country>", URLEncoder.encode(helpInfo.country, "UTF-8"))
        }
        if (helpInfo?.code != null) {
            url += "&city=<city>".replace("<city>", URLEncoder.encode(helpInfo.code, "UTF-8"))
        }
        // Plan parameters are added as a pair: with a name but no id, neither one appears.
        if (helpInfo?.planName != null && helpInfo.planId != null) {
            url += "&plan_name=<plan_name>".replace("<plan_name>", URLEncoder.encode(helpInfo.planName, "UTF-8"))
            url += "&plan_id=<plan_id>".replace("<plan_id>", URLEncoder.encode(helpInfo.planId, "UTF-8"))
        }
        return ChannelPresentationModel.Ticket(url)
    }

    private fun loadSupportChannels() = viewModelScope.launch {
        // Loading is published first so the screen shows progress while the city id is read and
        // the suspending lookup runs.
        mutableState.value = SupportChannelsState.Loading
        val cityId = featureHelpResourcesProvider.getCityId()
        val defaultPhoneNumber = featureHelpResourcesProvider.getCityPhone()

        // Without a city id there is nothing to look up, so the use case is not called.
        if (cityId == null) {
            mutableState.value = SupportChannelsState.Unavailable
            return@launch
        }

        val result = getSupportChannels.invoke(cityId)
        when (result) {
            is Result.Success -> mutableState.value =
                SupportChannelsState.Success(
                    mapChannels(
                        result.unwrap(),
                        defaultPhoneNumber
                    )
                )
            is Result.Error -> mutableState.value = SupportChannelsState.Unavailable
        }
    }

    /**
     * mapNotNull drops channels that map to null, which happens only to a phone channel with no
     * usable number.
     */
    private fun mapChannels(
        channels: List<PlanDto>,
        defaultPhoneNumber: String?
    ): List<ChannelPresentationModel> =
        channels.mapNotNull { channel ->
            toChannelPresentation(
                channel,
                defaultPhoneNumber,
            )
        }

    private fun toChannelPresentation(
        supportChannel: PlanDto,
        defaultPhoneNumber: String?
    ): ChannelPresentationModel? =
        when (supportChannel) {
            // FAQs stay in the list as Unavailable; selecting that entry yields NoAction.
            PlanDto.Faqs -> ChannelPresentationModel.Unavailable
            PlanDto.Email -> buildTicketChannel()
            PlanDto.LiveChat -> buildChatChannel()
            is PlanDto.PhoneCall -> {
                // The channel's own number wins over the city default: PhoneCall(null) with
                // default "555" gives Phone("555"), and when both are null the channel is dropped.
                val phoneNumber = supportChannel.phoneNumber ?: defaultPhoneNumber ?: return null
                ChannelPresentationModel.Phone(phoneNumber)
            }
            is PlanDto.WhatsApp -> ChannelPresentationModel.WhatsApp(
                supportChannel.url,
                supportChannel.phoneNumber
            )
        }
}
