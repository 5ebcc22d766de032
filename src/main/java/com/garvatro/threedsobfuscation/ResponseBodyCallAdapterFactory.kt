/*
 * Retrofit call adapter that asks Retrofit for the raw ResponseBody and wraps each call in a
 * ResponseBodyCall built from the two converters supplied at construction.
 */
package com.garvatro.threedsobfuscation

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

open class ResponseBodyCallAdapterFactory<S : Any> constructor(
    private val responseBodyConverter: Converter<ResponseBody, S>,
    private val errorBodyConverter: Converter<ResponseBody, ErrorResponse>
) : CallAdapter<ResponseBody, Any> {

    /**
     * Requesting the raw body means conversion to S happens inside ResponseBodyCall rather than in
     * Retrofit's own converter step.
     */
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): Any = ResponseBodyCall(
        call,
        errorBodyConverter,
        responseBodyConverter
    )
}
