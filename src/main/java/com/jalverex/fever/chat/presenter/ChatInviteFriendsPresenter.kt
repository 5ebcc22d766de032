package com.jalverex.fever.chat.presenter

import android.app.Activity
import analytics.AnalyticsTracker
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.R
import com.jalverex.fever.data.api.ChatApi
import com.jalverex.fever.data.model.chat.SMSInviteBody
import com.jalverex.fever.data.model.social.ContactEntry
import component.AppComponent
import flow.FlowConfig
import invitefriends.BaseInviteFriendsPresenter
import invitefriends.InviteFriendsTracking
import invitefriends.InviteFriendsView
import kotlinx.coroutines.launch
import params.ParamsProvider

/**
 * The contacts picker as the chat's invite screen uses it: the picked contacts get an SMS invitation
 * to the channel, and the screen hands back to the chat; skipping shares the chat's link instead.
 */
class ChatInviteFriendsPresenter(
    private val config: InviteFriendsConfig,
    private val activity: Activity,
    private val chatApi: ChatApi = AppComponent.get().chatApi(),
    private val trackingService: AnalyticsTracker = AppComponent.get().analyticsTracker(),
) : BaseInviteFriendsPresenter<InviteFriendsView>(trackingService, Tracking(config.args.source), Content) {

    private val inviteTracking = Tracking(config.args.source)

    /** Only address book contacts have a phone number to send the invitation to. */
    override fun onContactSelected() {
        val contacts = view?.selectedContacts.orEmpty()
        val phoneNumbers = contacts.filterIsInstance<ContactEntry.AddressBookEntry>().map { it.addressBookContact.phoneNumber }
        if (phoneNumbers.isEmpty()) return
        config.coroutineScopeHolder.scope.launch {
            runCatching { chatApi.sendSMSInvitationToChat(config.chatChannel.channelUrl, SMSInviteBody(phoneNumbers)) }
                .onSuccess {
                    trackingService.trackAction(inviteTracking.trackInvite(contacts))
                    config.callback.onFriendsInvited(activity)
                }
        }
    }

    override fun onClose() {
        view?.close()
    }

    override fun onSkip() {
        trackingService.trackAction(inviteTracking.trackSkip())
        config.callback.shareLink(activity, config.chatChannel)
    }

    private class Tracking(private val source: String) : InviteFriendsTracking {
        override fun trackInvite(contacts: Set<ContactEntry>): AnalyticsEvent = AnalyticsEvent.FriendsCountEvent(contacts.size, source)
        override fun trackSkip(): AnalyticsEvent = AnalyticsEvent.SourceWithExtrasEvent(source, ParamsProvider { emptyMap() })
    }

    /** The picker's texts for inviting friends to a chat. */
    private object Content : FlowConfig {
        override fun getSubtitleRes(): Int? = null
        override fun getLinkTitleRes(): Int = R.string.chat_invite__share_link
        override fun getContinueButtonRes(): Int = R.string.common__continue
        override fun getTicketsTitleRes(): Int = R.string.profile_tab__share
    }
}
