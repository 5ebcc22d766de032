/*
 * Runs suspend network calls on a coroutine context and turns their outcome into Result values, so
 * callers get either Result.Success or Result.Error instead of an exception. apiCall is the core
 * path: it invokes the block, and on an Exception it reads any FeverError from an HTTP error body
 * and hands both to toErrorResponse. apiCallEmptyResponse and wrappedApiCall build on apiCall,
 * while wrappedApiCallEmptyResponse repeats that flow itself so it can read the error body as a
 * WrappedNetworkResponse. toErrorResponse also has side effects: it updates application state on
 * HTTP 412 and calls logout on NonAuthorizedException.
 */
package app.network.service

import app.network.result.Result
import app.network.result.fromResponse
import app.network.result.mapSuspend
import app.tags.CoroutineContextTag
import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.NetworkError
import com.jalverex.network.exceptions.NonAuthorizedException
import com.jalverex.network.exceptions.RestException
import com.jalverex.network.exceptions.RestNetworkException
import com.jalverex.network.exceptions.TooManyRequestsException
import com.jalverex.network.exceptions.UpdateRequiredException
import com.jalverex.network.exceptions.WrappedNetworkResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import java.net.HttpURLConnection
import json.JsonParser
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import logging.Logger
import network.NetworkComponent
import network.NetworkResourceProvider
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Base service for network calls, with the suspend logic.
 *
 * Use the apiCall methods to execute previously prepared service required from the client. Some
 * examples are:
 *
 * ```
 *      suspend fun yourServiceFun(): Result<YourType> = apiCall {
 *              yourService.yourServiceMethod()
 *          }
 * ```
 */
@Suppress("UnnecessaryAbstractClass")
abstract class BaseService(
    private val applicationStateService: IApplicationStateService =
        NetworkComponent.component.logger,
    private val logger: Logger = GlobalContext.get().get(),
    private val jsonParser: JsonParser = GlobalContext.get().get(),
    private val networkModuleResource: NetworkResourceProvider =
        NetworkComponent.component.moduleResource
) {

    /**
     * The default context is looked up from Koin by CoroutineContextTag on each call that does not
     * pass one.
     */
    suspend fun <T> apiCall(
        coroutineContext: CoroutineContext =
            GlobalContext.get().get(qualifier = CoroutineContextTag),
        apiCall: suspend () -> T
    ): Result<T> {
        return withContext(coroutineContext) {
            // Only Exception subclasses are caught here; other Throwables propagate to the caller.
            try {
                Result.Success(apiCall.invoke())
            } catch (exception: Exception) {
                // For a non-HTTP exception the cast gives null, so parseFeverError returns null
                // and toErrorResponse receives no parsed error.
                val error = parseFeverError(exception as? HttpException)
                toErrorResponse(exception, error)
            }
        }
    }

    suspend fun apiCallEmptyResponse(
        coroutineContext: CoroutineContext =
            GlobalContext.get().get(qualifier = CoroutineContextTag),
        apiCall: suspend () -> Response<Unit>
    ): Result<Unit> {
        return this.apiCall(coroutineContext) {
            val response = apiCall.invoke()
            // isSuccessful covers 2xx codes only; any other code, such as a 404, becomes an
            // HttpException so apiCall's catch maps it into a Result.Error.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
        }
    }

    @Suppress("SwallowedException")
    fun parseFeverError(exception: HttpException?): FeverError? {
        return try {
            // use closes the reader after the body is read. Any null step yields null, and any
            // read or JSON failure is caught below and also yields null.
            exception?.response()?.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
                ?.let { jsonParser.fromJson(it, FeverError::class.java) }
        } catch (parseError: Exception) {
            null
        }
    }

    /**
     * Exposes the private parser, which wrappedApiCallEmptyResponse uses to read wrapped error
     * bodies.
     */
    fun getJsonParser(): JsonParser {
        return jsonParser
    }

    /**
     * This function is in charge to make the transition from Exception -> Result.Error
     */
    @Suppress("DEPRECATION")
    fun <T, E : Any?> toErrorResponse(exception: Exception, error: E?): Result.Error<T> {
        return when (exception) {
            is HttpException -> {
                // For a FeverError, forceUpdateMessage takes priority over userError; a
                // NetworkError gives its message; any other error type leaves this null.
                var userError: String? = null
                if (error is FeverError) {
                    userError = error.forceUpdateMessage ?: error.userError
                } else if (error is NetworkError) {
                    userError = error.message
                }
                val errorCode = exception.code()
                when (errorCode) {
                    // Code hit when is force update required
                    HttpURLConnection.HTTP_PRECON_FAILED -> {
                        // HTTP 412 is treated as a forced update: the application state changes
                        // before the error is returned, carrying the same user message.
                        applicationStateService.updateState(AppState.UpdateRequired(userError))
                        Result.Error(exception = UpdateRequiredException(userError))
                    }
                    // For HTTP 429 the parsed error is passed on only when it is a FeverError; a
                    // NetworkError is dropped and null is passed.
                    429 -> {
                        var feverError: FeverError? = null
                        if (error is FeverError) {
                            feverError = error
                        }
                        Result.Error(
                            exception =
                                TooManyRequestsException(
                                    exception,
                                    feverError,
                                    errorCode
                                )
                        )
                    }
                    else -> {
                        // Any other HTTP code keeps the user message, and getRestException chooses
                        // the exception type from the parsed error.
                        Result.Error(
                            userError,
                            getRestException(exception, errorCode, error)
                        )
                    }
                }
            }
            is JsonDataException -> {
                // Only JSON data failures are logged here; the other branches return without
                // logging.
                logger.logError(exception)
                Result.Error(exception = RestException(exception))
            }
            is NonAuthorizedException -> {
                // A NonAuthorizedException ends the session through the resource provider before
                // the error is returned.
                networkModuleResource.logout()
                Result.Error(exception = RestException(exception))
            }
            else -> Result.Error(exception = RestException(exception))
        }
    }

    /**
     * For endpoints that wrap their payload: an empty payload gives defaultData when there is one.
     */
    suspend fun <T : Any> wrappedApiCall(
        defaultData: T?,
        coroutineContext: CoroutineContext =
            GlobalContext.get().get(qualifier = CoroutineContextTag),
        apiCall: suspend () -> WrappedNetworkResponse<T>
    ): Result<T> = when (val result = apiCall(coroutineContext, apiCall)) {
        is Result.Success -> result.data.fromResponse(defaultData)
        is Result.Error -> Result.Error(result.errorMessage, result.exception)
    }

    /**
     * Unlike apiCallEmptyResponse, this does not delegate to apiCall, so the error body is read as
     * a wrapped response rather than as a FeverError.
     */
    suspend fun wrappedApiCallEmptyResponse(
        coroutineContext: CoroutineContext =
            GlobalContext.get().get(qualifier = CoroutineContextTag),
        apiCall: suspend () -> Response<*>
    ): Result<Unit> {
        return withContext(coroutineContext) {
            try {
                val response = apiCall()
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // An empty wrapper with Unit as default data sends success through the same
                // fromResponse mapping that wrappedApiCall uses, and the result is cast to
                // Result.Success<Unit>.
                WrappedNetworkResponse<Unit>(null, null).fromResponse(
                    defaultData = Unit
                ) as Result.Success<Unit>
            } catch (exception: Exception) {
                var errorBody: NetworkError? = null
                try {
                    val body = (exception as? HttpException)
                        ?.response()
                        ?.errorBody()
                        ?.byteStream()
                        ?.bufferedReader()
                        ?.use { it.readText() }
                    if (body != null) {
                        // The body is parsed as WrappedNetworkResponse<Any>, and only its error
                        // field is kept.
                        val parsed = getJsonParser().parse(
                            body,
                            Types.newParameterizedType(
                                WrappedNetworkResponse::class.java,
                                Any::class.java
                            )!!
                        ) as WrappedNetworkResponse<*>?
                        errorBody = parsed?.error
                    }
                } catch (parseError: Exception) {
                    // If reading or parsing fails, the error body becomes null, so the original
                    // exception is still mapped without a parsed error.
                    errorBody = null
                }
                // The explicit type arguments tell toErrorResponse to treat the error as a
                // NetworkError for the Unit result.
                toErrorResponse<Unit, NetworkError>(exception, errorBody)
            }
        }.mapSuspend { }
    }

    /**
     * NetworkError is checked before FeverError. A NetworkError gives a RestNetworkException with
     * the code, a FeverError gives a RestException that carries it, and anything else, including
     * null, gives a plain RestException.
     */
    private fun <T : Any?> getRestException(
        exception: Exception,
        errorCode: Int,
        error: T
    ): RestException =
        when (error) {
            is NetworkError -> RestNetworkException(exception, errorCode, error)
            is FeverError -> RestException(exception, error, errorCode)
            else -> RestException(exception)
        }
}
