/*
 * Carries app and OS versions, city, user identity and both tokens as one cookie object; Moshi's
 * @Json annotations map snake_case JSON keys onto camelCase properties. Only the last four fields
 * are nullable, so JSON null is accepted there alone.
 */
package com.jalverex.fever.core.webview.cookies.model

import com.squareup.moshi.Json
import recommender.RecommenderFlow

data class UserInformationAppCookie(
    @Json(name = "app_version")
    val appVersion: String,
    @Json(name = "os_version")
    val osVersion: String,
    @Json(name = "fever_city")
    val feverCity: String,
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "user_name")
    val userName: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "min_plans_rated")
    val minPlansRated: Int?,
    @Json(name = "min_plans_viewed")
    val minPlansViewed: Int?,
    @Json(name = "show_dismiss_button")
    val showDismissButton: Boolean?,
    @Json(name = "recommender_flow")
    val recommenderFlow: RecommenderFlow?
)
