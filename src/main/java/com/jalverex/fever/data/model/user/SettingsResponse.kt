package com.jalverex.fever.data.model.user

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

class SettingsResponse {
    /**
     * Each field carries both Gson and @Json names so either serializer maps the same
     * JSON keys, including the hyphenated "mixpanel-properties".
     */
    @SerializedName("android_pay_countries")
    @property:Json(name = "android_pay_countries")
    private var androidPay: List<String> = emptyList()

    @SerializedName("mixpanel-properties")
    @property:Json(name = "mixpanel-properties")
    private var mixpanelProperties: Map<String, Any> = LinkedHashMap()
}
