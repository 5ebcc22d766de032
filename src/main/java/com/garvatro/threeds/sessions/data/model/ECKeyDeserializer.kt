/*
 * Gson adapter that turns a JSON element into a Nimbus ECKey.
 */
package com.garvatro.threeds.sessions.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.JWK
import java.lang.reflect.Type

/**
 * Converts JSON [com.nimbusds.jose.jwk.ECKey] elements into instances of [com.nimbusds.jose.jwk.ECKey]
 */
internal class ECKeyDeserializer : JsonDeserializer<com.nimbusds.jose.jwk.ECKey> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): com.nimbusds.jose.jwk.ECKey {
        // Writes the element back to JSON text and lets JWK.parse read it as a JWK; toECKey then
        // narrows the result to an EC key, so malformed JSON or a non-EC key makes deserialization
        // throw.
        return JWK.parse(json.toString()).toECKey()
    }
}
