/*
 * Retrofit call adapter that asks for the raw ResponseBody and wraps each call in HttpResultCall,
 * which is given the converter for error bodies.
 */
package com.garvatro.threedsobfuscation

import java.lang.reflect.Type

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

internal open class ErrorBodyCallAdapterFactory(
    private val errorBodyConverter: Converter<ResponseBody, ErrorResponse>,
) : CallAdapter<Any, Any> {
    override fun responseType(): Type = ResponseBody::class.java

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<Any>): Any = HttpResultCall(call as Call<ResponseBody>, errorBodyConverter)
}
