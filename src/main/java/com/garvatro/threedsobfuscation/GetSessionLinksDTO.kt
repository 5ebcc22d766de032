/*
 * Gson DTO mapping acs_url and term_url to SessionLink fields, each null when absent.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

data class GetSessionLinksDTO(
    @SerializedName("acs_url") var acsUrl: SessionLink? = null,
    @SerializedName("term_url") var termUrl: SessionLink? = null
)
