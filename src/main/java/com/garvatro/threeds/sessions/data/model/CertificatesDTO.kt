/*
 * Carries the CA and DS public certificates as nullable strings filled by Gson, compared by value.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.google.gson.annotations.SerializedName

/**
 * Data model that holds the CA and DS public certificates
 */
internal class CertificatesDTO {
    /**
     * A field stays null when its key is absent from the JSON; equals treats two nulls as equal,
     * and hashCode counts null as 0, so two instances with both fields null are equal and hash to
     * 0.
     */
    @SerializedName("ca_public")
    var caPublic: String? = null
        private set

    @SerializedName("ds_public")
    var dsPublic: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificatesDTO) return false

        if (caPublic != other.caPublic) return false
        if (dsPublic != other.dsPublic) return false

        return true
    }

    override fun hashCode(): Int {
        var result = caPublic?.hashCode() ?: 0
        result = 31 * result + (dsPublic?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${Application.DF("")}$caPublic${Application.DF("")}$dsPublic)"
    }
}
