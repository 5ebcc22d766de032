/*
 * Turns a Retrofit call for a raw ResponseBody into one that yields NetworkResult.Success, by
 * running the body through the supplied converter; parseBody and clone override ApiCall members.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

internal class BodyCallAdapterCall<S : Any>(call: Call<ResponseBody>, val converter: Converter<ResponseBody, S>) : ApiCall<S>(call) {
    override fun parseBody(responseBody: ResponseBody?, code: Int, headers: Headers): NetworkResult.Success<S> {
        // A null body skips the converter entirely, and the converter may itself return null.
        val body = responseBody?.let { converter.convert(it) }

        // A missing body or a null conversion result throws ThreeDsProtocolException, whose second
        // argument ends with the HTTP status code.
        if (body == null) {
            throw ThreeDsProtocolException(Application.IdcilIvg(""), Application.IdcilIvg("") + code)
        }

        return NetworkResult.Success(body, code, headers)
    }

    /**
     * Wraps a clone of the delegate with the same converter, so the copy can be executed
     * independently of this call.
     */
    override fun clone(): Call<NetworkResult<S>> {
        return BodyCallAdapterCall(delegate.clone(), converter)
    }
}
