package com.jalverex.fever.data.model.user

import com.google.gson.annotations.SerializedName
import serialization.SerializedName2

class SettingsResponse {
    /**
     * Each field carries both Gson and SerializedName2 names so either serializer maps the same
     * JSON keys, including the hyphenated "mixpanel-properties".
     */
    @SerializedName("android_pay_countries")
    @property:SerializedName2(name = "android_pay_countries")
    private var androidPay: List<String> = emptyList()

    @SerializedName("mixpanel-properties")
    @property:SerializedName2(name = "mixpanel-properties")
    private var mixpanelProperties: Map<String, Any> = LinkedHashMap()
}
