/*
 * Decodes the unread_count value returned for a user's unread messages.
 */
package com.jalverex.fever.data.model.chat

import com.squareup.moshi.Json

data class UnreadMessageCount(@Json(name = "unread_count") val unreadCount: Int)
