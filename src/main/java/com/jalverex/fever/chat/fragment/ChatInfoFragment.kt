/*
 * Fills the chat info layout from the channel given to setConfig. The name and cover are set at
 * once, and one text row per member is added once the chat API answers. setConfig must run before
 * the view is created, because config is lateinit and reading it unset throws.
 */
package com.jalverex.fever.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.R
import com.jalverex.fever.chat.presenter.ChatInfoConfig
import com.jalverex.shared_ui.base.BaseFragment
import component.AppComponent
import kotlinx.coroutines.launch

/** A chat's info: its cover, its name and its members, as the chat API lists them. The host hands in the channel with [setConfig]. */
class ChatInfoFragment : BaseFragment() {

    private lateinit var config: ChatInfoConfig

    fun setConfig(config: ChatInfoConfig) {
        this.config = config
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channel = config.chatChannel
        view.findViewById<TextView>(R.id.tvChatInfoName).text = channel.name
        AppComponent.get().provideImageLoader().load(channel.coverUrl, view.findViewById<ImageView>(R.id.ivChatInfoCover))
        val members = view.findViewById<LinearLayout>(R.id.llChatInfoMembers)
        // Launched in the view's lifecycle scope, so the read is cancelled with the view and never
        // adds rows to a destroyed layout.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure gives an empty list, so the members area just stays empty.
            val list = runCatching { AppComponent.get().chatApi().getChatChannelMembers(channel.channelUrl).members }
                .getOrDefault(emptyList())
            list.forEach { member -> members.addView(TextView(view.context).apply { text = member.nickname }) }
        }
    }
}
