/*
 * Adapts a Retrofit call that yields a raw ResponseBody into one that yields NetworkResult, so
 * failures reach the caller as a result inside a successful Response instead of being thrown. Both
 * execute and enqueue send the delegate's response through wrapResponse and errors through
 * wrapError. Subclasses supply parseBody to decode 2xx bodies and clone to copy the call.
 * Cancellation, request and timeout go straight to the delegate.
 */
package com.garvatro.threedsobfuscation

import java.io.IOException
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal abstract class ApiCall<S : Any>(
    protected val delegate: Call<ResponseBody>,
) : Call<NetworkResult<S>> {

    /**
     * Called only for 2xx responses, and the body may be null; anything it throws is caught in
     * wrapResponse and turned into an error result.
     */
    @Throws(ThreeDsProtocolException::class, IOException::class)
    protected abstract fun parseBody(
        body: ResponseBody?,
        code: Int,
        headers: Headers,
    ): NetworkResult.Success<S>

    override fun enqueue(callback: Callback<NetworkResult<S>>) {
        delegate.enqueue(ResponseCallback(callback, this))
    }

    /**
     * A 2xx goes to parseBody and keeps the raw response, while any other status, such as 404,
     * becomes an HttpError carrying that code and an error body read with a limit of 8192.
     */
    private fun wrapResponse(response: Response<ResponseBody>): Response<NetworkResult<S>> {
        return try {
            if (response.isSuccessful) {
                Response.success(
                    parseBody(response.body(), response.code(), response.headers()),
                    response.raw()
                )
            } else {
                Response.success(
                    NetworkResult.HttpError(
                        message = response.errorBody()?.readBodyUpTo(8192L),
                        code = response.code(),
                        headers = response.headers()
                    )
                )
            }
        } catch (error: Throwable) {
            wrapError(error)
        }
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * Only Exception is caught here, so an Error thrown by delegate.execute propagates, whereas
     * wrapResponse catches any Throwable.
     */
    override fun execute(): Response<NetworkResult<S>> {
        return try {
            val response = delegate.execute()
            wrapResponse(response)
        } catch (error: Exception) {
            wrapError(error)
        }
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    abstract override fun clone(): Call<NetworkResult<S>>

    /**
     * Checks run in order, so an HttpException with no response gets code -1 and never reaches the
     * IOException branch.
     */
    private fun wrapError(error: Throwable): Response<NetworkResult<S>> {
        val networkResult = when (error) {
            is HttpException -> {
                NetworkResult.HttpError(
                    message = error.response()?.errorBody()?.readBodyUpTo(8192L),
                    headers = error.response()?.headers(),
                    code = error.response()?.code() ?: -1
                )
            }
            // Place this check directly below HttpException check because javax.net.ssl.SSLException extends IOException
            is SSLException -> {
                // Uses the converted error when toDalleRaError returns non-null, otherwise the
                // original SSLException.
                NetworkResult.ThrowableError(error.toDalleRaError() ?: error)
            }
            is IOException -> {
                // Connection errors become ThrowableError and other I/O failures IoError.
                if (error.isConnectionError()) {
                    NetworkResult.ThrowableError(error)
                } else {
                    NetworkResult.IoError(error)
                }
            }
            else -> NetworkResult.ThrowableError(error)
        }

        return Response.success(networkResult)
    }

    /**
     * Reports the wrapping apiCall rather than the delegate, and sends failures to onResponse too,
     * so the wrapped callback's onFailure is never called from here.
     */
    class ResponseCallback<T : Any>(
        private val callback: Callback<NetworkResult<T>>,
        private val apiCall: ApiCall<T>,
    ) : Callback<ResponseBody> {

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            callback.onResponse(apiCall, apiCall.wrapResponse(response))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResponse(apiCall, apiCall.wrapError(t))
        }
    }
}
