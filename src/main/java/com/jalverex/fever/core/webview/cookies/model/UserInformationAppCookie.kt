package com.jalverex.fever.core.webview.cookies.model

import json.JsonField
import recommender.RecommenderFlow

/**
 * Cookie that hands the app's user session to the web view. It carries the refresh and access
 * tokens, and its nullable fields may be absent from the payload.
 */
data class UserInformationAppCookie(
    @JsonField(name = "app_version")
    val appVersion: String,
    @JsonField(name = "os_version")
    val osVersion: String,
    @JsonField(name = "fever_city")
    val feverCity: String,
    @JsonField(name = "user_id")
    val userId: String,
    @JsonField(name = "user_name")
    val userName: String,
    @JsonField(name = "refresh_token")
    val refreshToken: String,
    @JsonField(name = "access_token")
    val accessToken: String,
    @JsonField(name = "min_plans_rated")
    val minPlansRated: Int?,
    @JsonField(name = "min_plans_viewed")
    val minPlansViewed: Int?,
    @JsonField(name = "show_dismiss_button")
    val showDismissButton: Boolean?,
    @JsonField(name = "recommender_flow")
    val recommenderFlow: RecommenderFlow?
)
