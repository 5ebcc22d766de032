/*
 * Resolves the concrete AcsMessage subtype in two steps. It first reads one field of the incoming
 * object as an AcsMessageType. It then deserializes the whole object again through the Gson
 * context as AcsChallengeRequest, ChallengeResponseData or ErrorMessage.
 */
package com.garvatro.threeds.data.acs

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.AcsChallengeRequest
import com.garvatro.threedsobfuscation.AcsMessage
import com.garvatro.threedsobfuscation.ChallengeResponseData
import com.garvatro.threedsobfuscation.ErrorMessage
import com.garvatro.threedsobfuscation.JsonFormatException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * [JsonDeserializer] for [AcsMessage].
 */
internal class AcsMessageJsonAdapter : JsonDeserializer<AcsMessage> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AcsMessage {
        // Input that is not an object fails in asJsonObject. An absent field throws
        // JsonFormatException before any type lookup.
        val messageType = json.asJsonObject.get(Application.IdcilIvg(""))
            ?: throw JsonFormatException(Application.IdcilIvg(""))
        // A field value that Gson cannot map to an enum constant yields null, which falls to the
        // else branch, and the raw element is appended to the error message.
        return when (context.deserialize<AcsMessageType?>(messageType, AcsMessageType::class.java)) {
            // The full object is passed rather than just the field, so each subtype reads all of
            // its own fields.
            AcsMessageType.CHALLENGE_REQUEST -> context.deserialize<AcsChallengeRequest>(json, AcsChallengeRequest::class.java)
            AcsMessageType.CHALLENGE_RESPONSE -> context.deserialize<ChallengeResponseData>(json, ChallengeResponseData::class.java)
            AcsMessageType.ERROR -> context.deserialize<ErrorMessage>(json, ErrorMessage::class.java)
            else -> throw JsonFormatException(Application.IdcilIvg("") + messageType)
        }
    }
}
