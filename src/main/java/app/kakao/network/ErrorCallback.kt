/*
 * Retrofit callback base class that sends every outcome to one onResult method. A successful model
 * arrives with a null error, and a failure arrives with a null model. An HTTP error is parsed into
 * an ApiError before it is reported. Any other failure is first unwrapped with origin.
 */
package app.kakao.network

import app.kakao.common.AppLog
import app.kakao.common.JsonParser2
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class ErrorCallback<T : Any> : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        // Unwraps an SDK wrapper exception so that logs and onResult see the underlying cause.
        val exception = t.origin()

        AppLog.logError(exception)

        onResult(null, exception)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A null body also takes the failure path, even on a successful status code. The
        // HttpException is then converted into an ApiError.
        response.body()?.let {
            AppLog.logDebug(it)
            onResult(it, null)
        } ?: onFailure(call, toApiError(HttpException(response)))
    }

    /**
     * Exactly one of model and error is non-null on each call.
     */
    abstract fun onResult(model: T?, error: Throwable?)

    companion object {
        // Turns an HTTP error into an ApiError; any failure while parsing is returned instead
        fun toApiError(t: Throwable): Throwable = runCatching {
            // Any throwable that is not an HttpException is returned unchanged.
            if (t is HttpException) {
                val response = t.response()?.errorBody()?.string()

                // A missing error body makes the !! throw. runCatching then returns that exception
                // in place of an ApiError.
                val errorResponse =
                    JsonParser2.fromJson(response!!, ApiErrorResponse::class.java) as ApiErrorResponse

                // The error response's b() value is parsed again as a cause. If that parse gives
                // null, ApiErrorCause.Unknown is used.
                val cause = JsonParser2.fromJson(
                    errorResponse.b().toString(),
                    ApiErrorCause::class.java
                ) as ApiErrorCause?

                ApiError(
                    t.code(),
                    cause ?: ApiErrorCause.Unknown,
                    errorResponse
                )
            }
            else {
                t
            }
        }.getOrElse { it }
    }
}
