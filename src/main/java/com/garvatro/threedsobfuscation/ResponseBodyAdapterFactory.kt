/*
 * A Retrofit call adapter that reads response bodies as raw ResponseBody and wraps each call in
 * UnitResponseCall; the unchecked cast relies on responseType returning ResponseBody.
 */
package com.garvatro.threedsobfuscation

import java.lang.reflect.Type

class ResponseBodyAdapterFactory : retrofit2.CallAdapter<Any, Any> {
    override fun adapt(call: retrofit2.Call<Any>): Any {
        @Suppress("UNCHECKED_CAST")
        return UnitResponseCall(call as retrofit2.Call<okhttp3.ResponseBody>)
    }

    override fun responseType(): Type {
        return okhttp3.ResponseBody::class.java
    }
}
