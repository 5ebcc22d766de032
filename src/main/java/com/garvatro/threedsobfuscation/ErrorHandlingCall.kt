/*
 * Wraps a Retrofit call of raw ResponseBody so that every outcome reaches the caller as a
 * successful Response holding a CallResponse. execute and enqueue send received responses through
 * toResponse and thrown failures through toErrorResponse. Bodies from successful responses go to
 * the subclass's parseResponseBody. Error bodies are decoded with errorBodyConverter into a
 * ServerError. Status queries, cancel, timeout and request are forwarded to backingCall, and
 * subclasses must supply clone.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threedsobfuscation.CallResponse.NetworkError
import com.garvatro.threedsobfuscation.CallResponse.ServerError
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response

/**
 * This class will transform all error request failures in a specific [CallResponse] type.
 */
internal abstract class ErrorHandlingCall<S : Any>(
    protected val backingCall: Call<ResponseBody>,
    protected val errorBodyConverter: Converter<ResponseBody, ErrorResponse>
) : Call<CallResponse<S>> {

    override fun isExecuted() = backingCall.isExecuted

    /**
     * Any Exception from the backing call becomes an error CallResponse instead of being thrown;
     * Errors are not caught.
     */
    override fun execute(): Response<CallResponse<S>> {
        val result = try {
            backingCall.execute().toResponse()
        } catch (e: Exception) {
            e.toErrorResponse()
        }

        return result
    }

    override fun enqueue(callback: Callback<CallResponse<S>>) {
        backingCall.enqueue(
            object : Callback<ResponseBody> {
                // Failures are also delivered through onResponse, so this class never calls the
                // caller's onFailure.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.onResponse(this@ErrorHandlingCall, t.toErrorResponse())
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    callback.onResponse(this@ErrorHandlingCall, response.toResponse())
                }
            }
        )
    }

    override fun isCanceled() = backingCall.isCanceled

    override fun timeout() = backingCall.timeout()

    abstract override fun clone(): Call<CallResponse<S>>

    override fun request(): Request = backingCall.request()

    override fun cancel() {
        backingCall.cancel()
    }

    /**
     * An HttpException becomes a ServerError with the decoded error body, or null. Its status code
     * is -1 when the exception carries no response. Other throwables become a NetworkError.
     */
    fun Throwable.toErrorResponse(): Response<CallResponse<S>> = Response.success(
        when (this) {
            is HttpException -> ServerError(
                response()?.errorBody().let { body ->
                    if (body != null && body.contentLength() != 0L) {
                        // A failed decode gives null, so a malformed error body still produces a
                        // ServerError that keeps its status code.
                        try {
                            errorBodyConverter.convert(body)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                },
                response()?.code() ?: -1,
                response()?.headers()
            )

            is SSLException -> NetworkError(toDalleRaWarning() ?: this)
            else -> NetworkError(this)
        }
    )

    /**
     * Turns a received response into a CallResponse, and sends any throwable raised on the way,
     * including one from parseResponseBody, to toErrorResponse.
     */
    fun Response<ResponseBody>.toResponse(): Response<CallResponse<S>> {
        return try {
            val headers = headers()
            val statusCode = code()
            // isSuccessful holds for codes 200 to 299, and only those bodies reach
            // parseResponseBody.
            if (isSuccessful) {
                Response.success(
                    parseResponseBody(body(), statusCode, headers),
                    raw()
                )
            } else {
                // Error bodies with a length of 0 are not decoded. A length of -1, meaning
                // unknown, is still passed to the converter.
                Response.success(
                    ServerError(
                        errorBody()?.let { body ->
                            takeIf { body.contentLength() != 0L }?.let {
                                try {
                                    errorBodyConverter.convert(body)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                        },
                        statusCode,
                        headers
                    )
                )
            }
        } catch (throwable: Throwable) {
            throwable.toErrorResponse()
        }
    }

    /**
     * This should be called when the backing call returns success.
     */
    abstract fun parseResponseBody(
        body: ResponseBody?,
        statusCode: Int,
        headers: Headers
    ): CallResponse<S>
}
