/*
 * Builds Gson adapters for enum types so each constant is written under its SerializedName value
 * or, lacking one, its lowercased name. The maps filled here are handed to
 * LowerCaseEnumTypeAdapter, which does the lookups. Non-enum types get null, so Gson moves on to
 * its other factories.
 */
package com.garvatro.sessions.data.network

import com.garvatro.threeds.Application
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Locale

internal class SessionsTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!type.rawType.isEnum) {
            return null
        }

        val rawType = type.rawType
        if (rawType.enumConstants == null) {
            error(Application.decodeString(""))
        }

        val constantsByName = mutableMapOf<String, Any>()
        val namesByConstant = mutableMapOf<Any, String>()
        for (constant in rawType.enumConstants!!) {
            checkNotNull(constant) { Application.decodeString("") }
            // The toString result is used as the field name, so an enum that overrides it makes
            // getField fail and the constant falls back to the lowercase path.
            val name = constant.toString()
            val annotation = try {
                rawType.getField(name).getAnnotation(SerializedName::class.java)
            } catch (e: NoSuchFieldException) {
                null
            }
            val serializedName: String
            if (annotation == null) {
                // Without an annotation, both the exact name and its lowercase form (e.g. DEBUG
                // and debug) read back to the constant.
                constantsByName[name] = constant
                serializedName = name.lowercase(Locale.ROOT)
            } else {
                serializedName = annotation.value
                for (alias in annotation.alternate) {
                    constantsByName[alias] = constant
                }
            }
            constantsByName[serializedName] = constant
            namesByConstant[constant] = serializedName
        }

        @Suppress("UNCHECKED_CAST")
        return LowerCaseEnumTypeAdapter(constantsByName, namesByConstant) as TypeAdapter<T>
    }
}
