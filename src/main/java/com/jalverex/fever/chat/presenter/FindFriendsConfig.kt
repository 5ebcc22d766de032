package com.jalverex.fever.chat.presenter

import com.jalverex.fever.data.model.chat.ChatChannel
import com.jalverex.fever.tracking.Source

/** The channel the find-friends screen invites to, and the screen that opened it. */
data class FindFriendsConfig(val chatChannel: ChatChannel, val source: Source)
