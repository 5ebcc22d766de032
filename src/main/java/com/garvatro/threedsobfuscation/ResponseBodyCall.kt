package com.garvatro.threedsobfuscation

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

class ResponseBodyCall<S : Any> constructor(
    backingCall: Call<ResponseBody>,
    errorBodyConverter: Converter<ResponseBody, ErrorResponse>,
    private val responseBodyConverter: Converter<ResponseBody, S>
) : ErrorHandlingCall<S>(backingCall, errorBodyConverter) {

    override fun parseResponseBody(
        responseBody: ResponseBody?,
        code: Int,
        headers: Headers
    ): ApiResponse<S> {
        val successResponse = responseBody?.let { responseBodyConverter.convert(it) }
            ?: throw ThreeDsException("ThreeDS2ProtocolError: 3504")

        return ApiResponse.SessionSuccess(successResponse, code, headers)
    }

    override fun clone(): Call<ApiResponse<S>> = ResponseBodyCall(
        backingCall.clone(),
        errorBodyConverter,
        responseBodyConverter
    )
}
