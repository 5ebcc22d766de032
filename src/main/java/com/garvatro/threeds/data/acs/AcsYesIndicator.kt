package com.garvatro.threeds.data.acs

import com.google.gson.annotations.SerializedName

/**
 * A field of an EMV 3-D Secure challenge request that is either "Y" or absent.
 */
enum class AcsYesIndicator {
    @SerializedName("Y")
    YES,
}
