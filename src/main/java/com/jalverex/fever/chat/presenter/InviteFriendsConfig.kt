package com.jalverex.fever.chat.presenter

import com.jalverex.fever.chat.activity.ChatActivityCallback
import com.jalverex.fever.chat.model.InviteArgs
import com.jalverex.fever.core.coroutines.CoroutineScopeHolder
import com.jalverex.fever.data.model.chat.ChatChannel
import image.ImageLoader

/** What the chat's invite screen hands to the contacts picker: the channel, its arguments, where it hands back, and its scope. */
class InviteFriendsConfig(
    val chatChannel: ChatChannel,
    val args: InviteArgs,
    val callback: ChatActivityCallback,
    val coroutineScopeHolder: CoroutineScopeHolder,
    val imageLoader: ImageLoader,
)
