/*
 * Request and response body for one push-consent flag and one email-consent flag; @Keep protects
 * it from code shrinking.
 */
package com.jalverex.fever.data.user.data.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class UserPreferencesDTO (
    @Json(name = "consent_pushes") val consentPushes: Boolean,
    @Json(name = "consent_emails") val consentEmails: Boolean
)
