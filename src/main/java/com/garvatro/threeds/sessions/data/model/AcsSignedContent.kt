/*
 * Holds the ACS URL and the ACS ephemeral EC public key read from JSON by Gson, with equality and
 * hashing over both fields.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.nimbusds.jose.jwk.ECKey

internal class AcsSignedContent {
    /**
     * Both fields are lateinit with private setters, so only Gson's reflection fills them; reading
     * either one, or calling equals or hashCode, on an instance not built that way throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("acsURL")
    lateinit var acsUrl: String
        private set

    /**
     * Gson passes this element to ECKeyDeserializer instead of mapping it field by field, so a key
     * that fails to parse makes the whole object fail to deserialize.
     */
    @JsonAdapter(ECKeyDeserializer::class)
    @SerializedName("acsEphemPubKey")
    lateinit var acsEphemPubKey: com.nimbusds.jose.jwk.ECKey
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcsSignedContent) return false

        if (acsUrl != other.acsUrl) return false
        if (acsEphemPubKey != other.acsEphemPubKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = acsUrl.hashCode()
        result = 31 * result + acsEphemPubKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "${Application.DF("")}$acsUrl${Application.DF("")}$acsEphemPubKey)"
    }
}
