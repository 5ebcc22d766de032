/*
 * A Retrofit CallAdapter rather than a factory: it asks Retrofit for the raw ResponseBody and
 * wraps each call in a BodyCallAdapterCall that uses the fixed converter.
 */
package com.garvatro.threedsobfuscation

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class BodyCallAdapterFactory<S : Any>(val converter: Converter<ResponseBody, S>) : CallAdapter<ResponseBody, Any> {

    override fun adapt(call: Call<ResponseBody>): Any {
        return BodyCallAdapterCall(call, converter)
    }

    override fun responseType(): Type {
        return ResponseBody::class.java
    }
}
