/*
 * Request body for creating a channel, sent as main_plan_id and join_method.
 */
package com.jalverex.fever.data.model.chat

import com.squareup.moshi.Json

data class CreateChannelBody(
	@Json(name = "main_plan_id") val planId: Long,
	@Json(name = "join_method") val joinMethod: String)
