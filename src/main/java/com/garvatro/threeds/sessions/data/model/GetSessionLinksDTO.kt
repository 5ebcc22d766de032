/*
 * Gson model that pairs the session's ACS link and term link, each a nullable SessionLinkDTO, with
 * value equality and hashing over both.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.google.gson.annotations.SerializedName

/**
 * Data model that holds the session's ACS URL and term URL links.
 */
class GetSessionLinksDTO {

    /**
     * ACS URL
     */
    @SerializedName("acs_url")
    var acsUrl: SessionLinkDTO? = null
        private set

    /**
     * Term URL
     */
    @SerializedName("term_url")
    var termUrl: SessionLinkDTO? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSessionLinksDTO) return false

        // Equality rests on SessionLinkDTO's own equals, so two instances match only as far as
        // that class defines equality for its links.
        if (acsUrl != other.acsUrl) return false
        if (termUrl != other.termUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing link hashes as 0; for example, acsUrl null with a termUrl that hashes to 7
        // gives 31*0+7 = 7.
        var result = acsUrl?.hashCode() ?: 0
        result = 31 * result + (termUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${Application.DF("")}$acsUrl${Application.DF("")}$termUrl)"
    }
}
