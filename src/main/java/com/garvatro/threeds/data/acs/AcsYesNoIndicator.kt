package com.garvatro.threeds.data.acs

import com.google.gson.annotations.SerializedName

/**
 * A yes/no field of an EMV 3-D Secure challenge request.
 */
enum class AcsYesNoIndicator {
    @SerializedName("Y")
    YES,

    @SerializedName("N")
    NO,
}
