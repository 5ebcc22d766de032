/*
 * Each call parses the held JSON string into AcsSignedContent with the validator's Gson.
 */
package com.garvatro.threedsobfuscation

internal class JsonParsingProvider(val holder: AcsSignedContentValidator, val json: String) : () -> AcsSignedContent? {
    override fun invoke(): AcsSignedContent? {
        return holder.gson.fromJson(json, AcsSignedContent::class.java)
    }
}
