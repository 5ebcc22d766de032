package com.jalverex.fever.chat.presenter

import android.os.Bundle
import com.jalverex.fever.data.api.ChatApi
import com.jalverex.fever.data.model.chat.ChatChannel
import com.jalverex.fever.tracking.Source
import component.AppComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The chat room of one channel. It reads the channel from the chat API and shows its messages,
 * title and cover, or the error overlay, from which [retry] reads it again. Sharing invites friends:
 * from the contacts when the app may read them, else through the find-friends screen. With
 * [autoShare] sharing opens by itself once the channel is shown.
 */
class ChatPresenter(
    private val channelUrl: String,
    private val autoShare: Boolean,
    private val source: Source,
    private val chatApi: ChatApi = AppComponent.get().chatApi(),
) {
    private val scope = MainScope()
    private var view: ChatView? = null
    private var channel: ChatChannel? = null

    fun connect(view: ChatView) {
        this.view = view
        loadChannel()
    }

    fun retry() = loadChannel()

    private fun loadChannel() {
        view?.hideErrorOverlay()
        view?.showLoading()
        scope.launch {
            val result = runCatching { chatApi.getChatChannel(channelUrl) }
            if (result.exceptionOrNull() is CancellationException) return@launch
            view?.hideLoading()
            result.onSuccess { channel ->
                this@ChatPresenter.channel = channel
                view?.showChannel(channel.channelUrl, channel.name)
                view?.loadChannelImage(channel.coverUrl)
                if (autoShare) share(channel, autoShare = true)
            }.onFailure { view?.showErrorOverlay() }
        }
    }

    /** The menu's info item keeps its icon: no file tells when a chat asks for the cart icon instead. */
    fun onMenuCreated() {}

    fun onShareClicked() {
        channel?.let { share(it, autoShare = false) }
    }

    private fun share(channel: ChatChannel, autoShare: Boolean) {
        val view = view ?: return
        if (view.hasContactsPermission()) view.openInviteFriends(channel, autoShare) else view.openFindFriends(channel, autoShare)
    }

    /** Before the channel is read there is nothing to show. */
    fun onInfoClicked() {
        channel?.let { view?.openChatInfo(it) }
    }

    fun onSaveState(outState: Bundle) {
        outState.putParcelable(KEY_CHANNEL, channel)
    }

    fun onRestoreState(savedInstanceState: Bundle) {
        savedInstanceState.getParcelable<ChatChannel>(KEY_CHANNEL)?.let { channel = it }
    }

    fun release() {
        scope.cancel()
        view = null
    }

    private companion object {
        const val KEY_CHANNEL = "chat_channel"
    }
}
