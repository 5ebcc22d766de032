/*
 * Retrofit call whose successful raw body is converted into type S, while error responses are left
 * to ErrorHandlingCall with its error converter.
 */
package com.garvatro.threedsobfuscation

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

internal class ResponseBodyCall<S : Any> constructor(
    backingCall: Call<ResponseBody>,
    errorBodyConverter: Converter<ResponseBody, ErrorResponse>,
    private val responseBodyConverter: Converter<ResponseBody, S>
) : ErrorHandlingCall<S>(backingCall, errorBodyConverter) {

    override fun parseResponseBody(
        responseBody: ResponseBody?,
        code: Int,
        headers: Headers
    ): CallResponse<S> {
        // A missing body, or a converter that returns null, raises ThreeDsException with protocol
        // error 3504 instead of producing an empty success.
        val successResponse = responseBody?.let { responseBodyConverter.convert(it) }
            ?: throw ThreeDsException("ThreeDS2ProtocolError: 3504")

        return CallResponse.Success(successResponse, code, headers)
    }

    /**
     * Clones the underlying call and reuses both converters, giving a fresh call that can be
     * executed again.
     */
    override fun clone(): Call<CallResponse<S>> = ResponseBodyCall(
        backingCall.clone(),
        errorBodyConverter,
        responseBodyConverter
    )
}
