/*
 * Code names each EMV 3-D Secure message type, while Gson reads and writes it as the short code in
 * its SerializedName annotation.
 */
package com.garvatro.threeds.data.acs

import com.google.gson.annotations.SerializedName

/**
 * The EMV 3-D Secure message types, as the messageType field carries them.
 */
enum class AcsMessageType {
    @SerializedName("AReq")
    AUTHENTICATION_REQUEST,

    @SerializedName("ARes")
    AUTHENTICATION_RESPONSE,

    @SerializedName("CReq")
    CHALLENGE_REQUEST,

    @SerializedName("CRes")
    CHALLENGE_RESPONSE,

    @SerializedName("PReq")
    PREPARATION_REQUEST,

    @SerializedName("PRes")
    PREPARATION_RESPONSE,

    @SerializedName("RReq")
    RESULTS_REQUEST,

    @SerializedName("RRes")
    RESULTS_RESPONSE,

    /**
     * The error type's code is four letters, Erro, like the other codes.
     */
    @SerializedName("Erro")
    ERROR,
}
