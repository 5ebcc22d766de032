package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * A Long holds the "plan_id" number, so ids above the Int range still fit.
 */
@Keep
data class DorraLioActionWebViewGoToPlanPayload(
    @SerializedName2(name = "plan_id") val planId: Long
)
