package com.garvatro.threedsobfuscation

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter

class HttpResultCall(
    backingCall: Call<ResponseBody>,
    errorBodyConverter: Converter<ResponseBody, ErrorResponse>,
) : ErrorHandlingCall<Unit>(backingCall, errorBodyConverter) {

    override fun parseResponseBody(
        responseBody: ResponseBody?, httpStatusCode: Int, headers: Headers
    ): ApiResponse<Unit> {
        return ApiResponse.SessionSuccess(Unit, httpStatusCode, headers)
    }

    override fun clone(): Call<ApiResponse<Unit>> {
        return HttpResultCall(delegate, errorBodyConverter)
    }
}
