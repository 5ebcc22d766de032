package com.garvatro.threedsobfuscation

import com.garvatro.sessions.data.model.ECKeyDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.nimbusds.jose.jwk.ECKey

/**
 * Represents the signed content returned by the ACS
 * @param acsUrl The ACS URL
 * @param acsEphemPubKey The public key of the ACS
 */
data class AcsSignedContent(
    @SerializedName("acsURL") val acsUrl: String,
    @SerializedName("acsEphemPubKey")
    @JsonAdapter(ECKeyDeserializer::class)
    val acsEphemPubKey: ECKey,
) {
    override fun toString(): String = "AcsSignedContent(acsURL=$acsUrl$acsEphemPubKey)"
}
