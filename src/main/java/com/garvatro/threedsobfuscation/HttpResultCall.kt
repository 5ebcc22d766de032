/*
 * Adapts a Retrofit call whose body is discarded, so every parsed response becomes a Unit success
 * that keeps the HTTP status code and headers.
 */
package com.garvatro.threedsobfuscation

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

internal class HttpResultCall(
    backingCall: Call<ResponseBody>,
    errorBodyConverter: Converter<ResponseBody, ErrorResponse>,
) : ErrorHandlingCall<Unit>(backingCall, errorBodyConverter) {

    override fun parseResponseBody(
        responseBody: ResponseBody?, httpStatusCode: Int, headers: Headers
    ): CallResponse<Unit> {
        return CallResponse.Success(Unit, httpStatusCode, headers)
    }

    override fun clone(): Call<CallResponse<Unit>> {
        // Wraps a clone of the backing call with the same error converter.
        return HttpResultCall(backingCall.clone(), errorBodyConverter)
    }
}
