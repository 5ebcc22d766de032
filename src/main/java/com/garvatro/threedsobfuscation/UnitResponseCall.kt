package com.garvatro.threedsobfuscation

import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Delegating Call whose successful result carries no data; the response body is ignored.
 */
internal class UnitResponseCall(
    delegate: Call<ResponseBody>
) : ApiCall<Unit>(delegate) {

    override fun parseBody(body: ResponseBody?, statusCode: Int, headers: Headers): NetworkResult.Success<Unit> {
        return NetworkResult.Success(Unit, statusCode, headers)
    }

    override fun clone(): Call<NetworkResult<Unit>> {
        return UnitResponseCall(delegate.clone())
    }
}
