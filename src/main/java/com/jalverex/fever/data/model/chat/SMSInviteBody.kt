/*
 * Moshi request body carrying the phone numbers to send invites to.
 */
package com.jalverex.fever.data.model.chat

import com.squareup.moshi.Json

data class SMSInviteBody(
    @Json(name = "phone_numbers")
    val phoneNumbers: List<String>
)
