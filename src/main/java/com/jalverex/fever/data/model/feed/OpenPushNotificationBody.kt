/*
 * Moshi request body reporting that a push notification was opened, with preset defaults.
 */
package com.jalverex.fever.data.model.feed

import com.squareup.moshi.Json

data class OpenPushNotificationBody(
    @Json(name = "opened")
    val opened: Boolean = true,
    @Json(name = "app_id")
    val appId: String = "YOUR_PUSH_APP_ID"
)
