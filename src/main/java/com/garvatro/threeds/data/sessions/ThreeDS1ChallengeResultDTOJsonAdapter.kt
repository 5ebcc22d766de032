/*
 * Chooses ChallengeResult.Success or ChallengeResult.Error based on which keys the JSON object
 * contains. The Gson context then does the field mapping for the chosen subtype. Input matching
 * neither key test throws with the whole JSON appended.
 */
package com.garvatro.threeds.data.sessions

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.ChallengeResult
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class ThreeDS1ChallengeResultDTOJsonAdapter : JsonDeserializer<ChallengeResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChallengeResult {
        // Non-object input throws here before any key test runs.
        val jsonObject = json.asJsonObject
        // Branches are tried top to bottom, so an object that passes the two-key test becomes
        // Success even if it would also pass the single-key test.
        return when {
            // Success Result
            jsonObject.has(Application.IdcilIvg("")) && jsonObject.has(Application.IdcilIvg("")) ->
                context.deserialize<ChallengeResult>(
                    jsonObject,
                    ChallengeResult.Success::class.java
                )
            // Error Result
            jsonObject.has(Application.IdcilIvg("")) ->
                context.deserialize(jsonObject, ChallengeResult.Error::class.java)
            else -> throw JsonSyntaxException(Application.IdcilIvg("") + json)
        }
    }
}
