/*
 * Adds chainable callbacks, branch handlers, accessors and mappers to Result, each deciding by
 * whether the receiver is a Success or an Error. onFailure, onSuccess and onSuccessSuspend return
 * the receiver unchanged, so calls can be chained. handle and handleSuspend return nothing. The
 * mapping and casting helpers rebuild an Error with the same message and exception under a new
 * type parameter, while foldSuspend converts into the standard library's kotlin.Result.
 */
package app.network.result

import com.jalverex.network.exceptions.RestException

inline fun <T> Result<T>.onFailure(doOnFailure: (Result.Error<T>) -> Unit): Result<T> {
    if (this is Result.Error) {
        doOnFailure(this)
    }
    return this
}

inline fun <T> Result<T>.onSuccess(doOnSuccess: (Result.Success<T>) -> Unit): Result<T> {
    if (this is Result.Success) {
        doOnSuccess(this)
    }
    return this
}

inline fun <T> Result<T>.handle(
    noinline onError: ((exception: RestException?) -> Unit)? = null,
    crossinline onSuccess: (data: T) -> Unit
) {
    when (this) {
        is Result.Success -> onSuccess.invoke(this.data)
        is Result.Error -> {
            // onError is optional, so with no handler an Error is passed over silently.
            onError?.invoke(this.exception)
        }
    }
}

suspend fun <T> Result<T>.onSuccessSuspend(onSuccess: suspend (data: T) -> Unit): Result<T> {
    if (this is Result.Success) {
        onSuccess(data)
    }
    return this
}

suspend inline fun <T> Result<T>.handleSuspend(
    noinline onError: (suspend (exception: RestException?) -> Unit?)? = null,
    crossinline onSuccess: suspend (data: T) -> Unit
) {
    when (this) {
        is Result.Success -> onSuccess(this.data)
        is Result.Error -> onError?.invoke(this.exception)
    }
}

fun <T> Result<T>.getOrNull(): T? {
    return if (this is Result.Success) {
        unwrap()
    } else {
        null
    }
}

fun <T> Result<T>.getErrorMessage(): String? {
    return if(this is Result.Error) {
        // The exception's getUserError() result wins when it is non-null; otherwise errorMessage
        // is returned, which may itself be null.
        return exception?.getUserError() ?: errorMessage
    } else {
        null
    }
}

fun <T> Result<T>.isNotFound(): Boolean {
    return if(this is Result.Error) {
        // True only for an Error whose exception has response code 404; an Error without an
        // exception gives false.
        return exception?.responseCode == 404
    } else {
        false
    }
}

suspend fun <T, R> Result<T>.mapSuspend(
    transform: suspend (data: T) -> R
): Result<R> {
    return when (this) {
        is Result.Success -> mapSuccessSuspend(transform)
        is Result.Error -> Result.Error(errorMessage, exception)
    }
}

suspend fun <T, R> Result.Success<T>.mapSuccessSuspend(
    transform: suspend (data: T) -> R
): Result.Success<R> {
    return Result.Success(transform(this.unwrap()))
}

/**
 * Error holds no value of T, so copying its message and exception is enough to re-type it.
 */
fun <T, R> Result.Error<T>.castError(): Result.Error<R> =
    Result.Error(errorMessage, exception)

/**
 * By default an Error becomes Exception(errorMessage, exception), with the RestException as cause,
 * and either part may be null.
 */
suspend fun <T, R> Result<T>.foldSuspend(
    successTransformation: suspend (data: T) -> R,
    errorTransformation: (errorMessage: String?, exception: RestException?) -> Exception = { t, q ->
        Exception(t, q)
    },
): kotlin.Result<R> {
    return when (this) {
        is Result.Success -> kotlin.Result.success(successTransformation(this.data))
        is Result.Error -> kotlin.Result.failure(this.exception.let { errorTransformation.invoke(errorMessage, it) })

    }
}

/**
 * The T : Any bound allows only non-null receivers to be wrapped.
 */
fun <T : Any> T.success() = Result.Success(this)

/** The same, called with the payload as its argument. */
fun <T> success(data: T): Result<T> = Result.Success(data)

/**
 * Maps the payload of a Success; an Error keeps its message and exception.
 */
inline fun <T, R> Result<T>.map(transform: (data: T) -> R): Result<R> =
    when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Error -> Result.Error(errorMessage, exception)
    }
