package com.garvatro.threeds.data.acs

import com.google.gson.annotations.SerializedName

/**
 * Why a challenge was cancelled, as the challengeCancel field of an EMV 3-D Secure challenge
 * request carries it.
 */
enum class AcsChallengeCancelReason {
    @SerializedName("01")
    CARDHOLDER_SELECTED_CANCEL,
}
