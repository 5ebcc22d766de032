package com.jalverex.fever.network.login.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.util.LinkedHashMap

/**
 * This class is the response object returned by the login server.
 */
internal class SettingsResponse {
    /* Data variables */
    @SerializedName("android_pay_countries")
    @Json(name = "android_pay_countries")
    private val androidPay: List<String> = emptyList()

    /**
     * Both Gson and Moshi annotations carry the same key, so either parser fills this map; it
     * starts empty when the key is absent.
     */
    @SerializedName("mixpanel-properties")
    @Json(name = "mixpanel-properties")
    val mixpanelProperties: Map<String, Any> = LinkedHashMap()
}
