/*
 * Holds one link target read from the href JSON key, and bases equality, hashing and the text form
 * on that single string.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.ToStringHelper
import com.google.gson.annotations.SerializedName

class SessionLinkDTO(

    @SerializedName("href")
    val href: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionLinkDTO) return false
        if (href != other.href) return false
        return true
    }

    /**
     * Equal href values give equal hashes, which matches equals.
     */
    override fun hashCode(): Int = href.hashCode()

    /**
     * Passes ToStringHelper.appendAndClose a builder seeded from Application.DF, the href and a
     * closing parenthesis.
     */
    override fun toString(): String =
        ToStringHelper.appendAndClose(StringBuilder(Application.DF("")), href, ')')
}
