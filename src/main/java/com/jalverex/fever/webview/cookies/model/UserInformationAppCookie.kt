/*
 * A Moshi-mapped record of the app and OS versions, the city, the user's identity, the access and
 * refresh tokens, and optional recommendation settings, each bound to a snake_case JSON key. The
 * last four properties are nullable, so they may be left null, while every other property must
 * hold a value.
 */
package com.jalverex.fever.webview.cookies.model

import com.squareup.moshi.Json
import recommendation.RecommendedFlow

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
    val recommenderFlow: RecommendedFlow?,
)
