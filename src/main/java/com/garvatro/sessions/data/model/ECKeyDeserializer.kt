/*
 * Lets Gson turn a JSON web key object into a Nimbus EC key by turning the element back into JSON
 * text and parsing it as a JWK.
 */
package com.garvatro.sessions.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.nimbusds.jose.jwk.JWK
import java.lang.reflect.Type

internal class ECKeyDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Any = JWK.parse(json.toString()).toECKey()
}
