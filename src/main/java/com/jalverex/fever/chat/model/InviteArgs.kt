package com.jalverex.fever.chat.model

import com.jalverex.fever.data.model.chat.ChatChannel

/** What the chat's invite screen was opened with: the channel, whether the chat opened it by itself, and the event source. */
data class InviteArgs(
    val chatChannel: ChatChannel,
    val autoShare: Boolean,
    val source: String,
)
