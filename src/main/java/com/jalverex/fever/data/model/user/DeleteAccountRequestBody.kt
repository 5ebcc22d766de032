/*
 * JSON request body for account deletion, sending the reason as "deletion_reason".
 */
package com.jalverex.fever.data.model.user

import com.squareup.moshi.Json

data class DeleteAccountRequestBody(
    @Json(name = "deletion_reason")
    val deletionReason: String
)
