package com.jalverex.fever.data.user.data.model

import androidx.annotation.Keep

import dq0.g_2

/**
 * Keep retains this class and its fields through shrinking, so the JSON field mapping survives.
 */
@Keep
data class UserPreferencesDTO (
    @g_2(name = "consent_pushes") val consentPushes: Boolean,
    @g_2(name = "consent_emails") val consentEmails: Boolean
)
