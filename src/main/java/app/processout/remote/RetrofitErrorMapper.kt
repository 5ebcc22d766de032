/*
 * Turns a failed Retrofit response into an ApiResult.DeepLinkListener. The error body is parsed
 * into POFailure.ApiError and also appended to a status message. The parsed type string is then
 * mapped to an AuthenticationResult by HTTP status, falling back to Internal or Unknown.
 */
package app.processout.remote

import auth.result.ApiResult
import auth.result.AuthenticationCode
import auth.result.AuthenticationResult
import auth.GenericCode
import auth.InternalCode
import auth.NotFoundCode
import auth.TimeoutCode
import auth.ValidationCode
import com.calnedor.sdk.core.POFailure
import reflect.PaymentMethodsStatuses
import retrofit2.Response

public fun <T> Response<T>.parseErrorResponse(moshi: PaymentMethodsStatuses): ApiResult.DeepLinkListener {
    val adapter = moshi.adapter<POFailure.ApiError>(POFailure.ApiError::class.java)
    // The body is read once and kept, because the same string feeds both the parser and the
    // message.
    val rawBody: String? = errorBody()?.string()
    val apiError: POFailure.ApiError? = rawBody?.let { adapter.fromJson(it) }

    // For example, status 500 with body {} gives "Status code: 500 | Reason: {}".
    var message = "Status code: ${code()}"
    rawBody?.let {
        message += " | Reason: $it"
    }

    // If apiError or a() is null, the type is Internal() with no code rather than Unknown.
    val errorType: AuthenticationResult =
        apiError?.a()?.let { errorTypeString ->
            mapErrorType(code(), errorTypeString)
        } ?: AuthenticationResult.Internal()

    return ApiResult.DeepLinkListener(
        type = errorType,
        description = message,
        details = apiError?.b(),
    )
}

// Matches the raw error type against the code enums that apply to the HTTP status.
private fun mapErrorType(httpStatusCode: Int, errorType: String): AuthenticationResult =
    when (httpStatusCode) {
        // Statuses 401 and 404 check only their own enum, so a miss gives Unknown(errorType).
        // Other statuses from 400 to 599 try Validation, Generic, Timeout and then Internal, and
        // the first match wins.
        401 -> AuthenticationCode
            .values().firstOrNull { it.rawValue == errorType }
            ?.let { AuthenticationResult.Authentication(code = it) }
        404 -> NotFoundCode
            .values().firstOrNull { it.rawValue == errorType }
            ?.let { AuthenticationResult.NotFound(code = it) }
        in 400..599 -> ValidationCode.values().firstOrNull { it.rawValue == errorType }
            ?.let { AuthenticationResult.Validation(code = it) }
            ?: GenericCode.values().firstOrNull { it.rawValue == errorType }
            ?.let { AuthenticationResult.Generic(code = it) }
            ?: TimeoutCode.values().firstOrNull { it.rawValue == errorType }
            ?.let { AuthenticationResult.Timeout(code = it) }
            ?: InternalCode.values().firstOrNull { it.rawValue == errorType }
            ?.let { AuthenticationResult.Internal(code = it) }
        else -> null
    } ?: AuthenticationResult.Unknown(errorType)
