package com.jalverex.fever.chat.presenter

import com.jalverex.fever.data.model.chat.ChatChannel

/** The channel the chat info screen shows. */
data class ChatInfoConfig(val chatChannel: ChatChannel)
