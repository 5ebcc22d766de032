/*
 * ChatPresenter calls these around each channel read, then showChannel and loadChannelImage on
 * success. When sharing, it picks openInviteFriends or openFindFriends by hasContactsPermission.
 */
package com.jalverex.fever.chat.presenter

import com.jalverex.fever.analytics.tracking.AnalyticsPropertiesProvider
import com.jalverex.fever.data.model.chat.ChatChannel

/** The chat room as [ChatPresenter] drives it. */
interface ChatView {
    fun showLoading()
    fun hideLoading()
    fun openPlanDetail(planId: String, trackingInfo: AnalyticsPropertiesProvider)
    fun openChatInfo(chatChannel: ChatChannel)
    /**
     * Asked at each share, so a permission granted since the last share is seen.
     */
    fun hasContactsPermission(): Boolean
    fun openFindFriends(chatChannel: ChatChannel, autoShare: Boolean)
    fun openInviteFriends(chatChannel: ChatChannel, autoShare: Boolean)
    fun showErrorOverlay()
    fun hideErrorOverlay()
    fun loadChannelImage(imageUrl: String)
    fun showChannel(channelUrl: String, channelTitle: String)
    fun showChatInfoTooltip()
    fun showShoppingCartIcon()
}
