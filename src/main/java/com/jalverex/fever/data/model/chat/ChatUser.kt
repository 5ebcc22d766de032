/*
 * Chat user decoded from JSON; feverId is private, so only the other three fields are readable.
 */
package com.jalverex.fever.data.model.chat

import com.squareup.moshi.Json

open class ChatUser(
	@Json(name = "fever_id") private val feverId: Int,
	@Json(name = "sendbird_id") val sendbirdId: String,
	@Json(name = "nickname") val nickname: String,
	@Json(name = "access_token") val accessToken: String
)
