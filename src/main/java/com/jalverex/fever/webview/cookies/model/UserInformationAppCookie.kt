package com.jalverex.fever.webview.cookies.model

import app.reflect.SerializedName2
import recommendation.RecommendedFlow

/**
 * Keys come from each annotation, not from the property names. Only the last four fields are
 * nullable; every other field must be non-null.
 */
data class UserInformationAppCookie(

    @SerializedName2(name = "app_version")
    val appVersion: String,

    @SerializedName2(name = "os_version")
    val osVersion: String,

    @SerializedName2(name = "fever_city")
    val feverCity: String,

    @SerializedName2(name = "user_id")
    val userId: String,

    @SerializedName2(name = "user_name")
    val userName: String,

    @SerializedName2(name = "refresh_token")
    val refreshToken: String,

    @SerializedName2(name = "access_token")
    val accessToken: String,

    @SerializedName2(name = "min_plans_rated")
    val minPlansRated: Int?,

    @SerializedName2(name = "min_plans_viewed")
    val minPlansViewed: Int?,

    @SerializedName2(name = "show_dismiss_button")
    val showDismissButton: Boolean?,

    @SerializedName2(name = "recommender_flow")
    val recommenderFlow: RecommendedFlow?,
)
