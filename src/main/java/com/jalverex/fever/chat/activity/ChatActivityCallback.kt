package com.jalverex.fever.chat.activity

import android.app.Activity
import android.content.Intent
import com.jalverex.fever.data.model.chat.ChatChannel

/** How the chat's invite screens hand back to the chat: once friends are invited, or by sharing the chat's link instead. */
object ChatActivityCallback {

    /** The chat is the screen below. */
    fun onFriendsInvited(activity: Activity) {
        activity.finish()
    }

    fun shareLink(activity: Activity, chatChannel: ChatChannel) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, chatChannel.name)
            .putExtra(Intent.EXTRA_TEXT, chatChannel.shareUrl)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
