/*
 * A Retrofit CallAdapter.Factory that accepts only methods returning Call<CallResponse<X>>. It
 * picks an adapter based on X and passes it body converters taken from the same Retrofit instance.
 */
package com.garvatro.threedsobfuscation

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

// Adapts Call<CallResponse<T>> return types; error bodies are decoded as ApiError.
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawReturnType = getRawType(returnType)
        if (rawReturnType == Call::class.java) {
            if (returnType is ParameterizedType) {
                val callInnerType = getParameterUpperBound(0, returnType)
                val innerRawType = getRawType(callInnerType)
                // For Call<CallResponse<User>> this is User, while for Call<List<User>> or a
                // CallResponse without a type argument it is null.
                val innerInnerType = if (innerRawType == CallResponse::class.java && callInnerType is ParameterizedType) {
                    getParameterUpperBound(0, callInnerType)
                } else {
                    null
                }

                // A Unit result has no success body to convert, so only the ErrorResponse
                // converter is built.
                if (innerInnerType == Unit::class.java) {
                    val errorBodyConverter = retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, annotations)
                    return ErrorBodyCallAdapterFactory(errorBodyConverter)
                } else if (innerInnerType != null) {
                    val successBodyConverter = retrofit.responseBodyConverter<Any>(innerInnerType, annotations)
                    val errorBodyConverter = retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, annotations)
                    return ResponseBodyCallAdapterFactory(successBodyConverter, errorBodyConverter)
                }
            }
        }

        // Returning null lets Retrofit try the next registered factory for this method.
        return null
    }
}
