/*
 * Retrofit CallAdapter.Factory that handles only methods returning Call<NetworkResult<T>>. A Unit
 * body gets a ResponseBodyAdapterFactory, and any other T gets a BodyCallAdapterFactory built with
 * Retrofit's converter for T. Every other return type yields null, so Retrofit moves on to later
 * factories.
 */
package com.garvatro.threedsobfuscation

import kotlin.Unit as EmptyBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Unwraps two levels: Call<NetworkResult<User>> yields User, while Call<User> or a raw
        // NetworkResult yields null.
        val adapterType: Type? = when {
            getRawType(type) != Call::class.java || type !is ParameterizedType -> {
                null
            }
            else -> {
                val firstParameterType = getParameterUpperBound(0, type)
                if (getRawType(firstParameterType) == NetworkResult::class.java && firstParameterType is ParameterizedType) {
                    getParameterUpperBound(0, firstParameterType)
                } else {
                    null
                }
            }
        }

        // EmptyBody is kotlin.Unit, so Call<NetworkResult<Unit>> skips the converter lookup
        // altogether.
        return if (adapterType == EmptyBody::class.java) {
            ResponseBodyAdapterFactory()
        } else {
            adapterType?.let {
                // Retrofit throws here if no registered converter handles the type, which makes
                // creating the service method fail.
                val converter = retrofit.responseBodyConverter<Any>(it, annotations)
                BodyCallAdapterFactory(converter)
            }
        }
    }
}
