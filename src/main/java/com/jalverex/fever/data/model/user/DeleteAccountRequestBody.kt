package com.jalverex.fever.data.model.user

import serialization.SerializedName2

/**
 * Request body for account deletion; the reason is sent under the JSON key "deletion_reason".
 */
data class DeleteAccountRequestBody(
    @SerializedName2(name = "deletion_reason")
    val deletionReason: String
)
