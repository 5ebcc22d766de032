/*
 * Plugs into Gson as a type adapter factory that supplies adapters only for enum types, built by
 * EnumTypeAdapterProvider. Every other type is left to Gson's remaining factories.
 */
package com.garvatro.threeds.sessions.data.network

import com.garvatro.threedsobfuscation.EnumTypeAdapterProvider
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class SessionsTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Returning null tells Gson that this factory does not handle the type, so Gson moves on to
     * the next registered factory.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (rawType.isEnum) {
            // The provider works from the raw class, so the cast to TypeAdapter<T> cannot be
            // checked at compile time.
            @Suppress("UNCHECKED_CAST")
            EnumTypeAdapterProvider.create(rawType) as TypeAdapter<T>?
        } else {
            null
        }
    }
}
